package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Inventory (class_1263). */
public interface class_1263 {
    default class_1799 method_5438(int a0) { throw new UnsupportedOperationException(); }  // getStack
    default int method_5439() { throw new UnsupportedOperationException(); }  // size
    default void method_5447(int a0, class_1799 a1) {}  // setStack
}
