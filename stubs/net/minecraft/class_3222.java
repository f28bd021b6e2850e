package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ServerPlayerEntity (class_3222). */
public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world);
    }

    public void method_14251(class_3218 a0, double a1, double a2, double a3, float a4, float a5) {}  // teleport
    public boolean method_7336(class_1934 a0) { throw new UnsupportedOperationException(); }  // changeGameMode
}
