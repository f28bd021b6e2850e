package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Ingredient (class_1856). */
public class class_1856 {
    public static class_1856 method_8091(class_1935... a0) { throw new UnsupportedOperationException(); }  // ofItems
}
