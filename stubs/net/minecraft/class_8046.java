package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Ownable (class_8046). */
public interface class_8046 {
    default class_1297 method_24921() { throw new UnsupportedOperationException(); }  // getOwner
}
