package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Targeter (class_8152). */
public interface class_8152 {
    default class_1309 method_5968() { throw new UnsupportedOperationException(); }  // getTarget
}
