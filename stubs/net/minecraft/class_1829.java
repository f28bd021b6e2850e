package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SwordItem (class_1829). */
public class class_1829 extends class_1831 {
    public class_1829(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }
    public static class_9285 method_57394(class_1832 a0, int a1, float a2) { throw new UnsupportedOperationException(); }  // createAttributeModifiers
}
