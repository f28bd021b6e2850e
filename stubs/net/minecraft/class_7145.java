package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's WorldPreset (class_7145). */
public interface class_7145 {
    default class_7723 method_45546() { throw new UnsupportedOperationException(); }  // createDimensionsRegistryHolder
}
