package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's StructurePiece (class_3443). */
public abstract class class_3443 {
    public class_3443(class_3773 a0, class_2487 a1) {
    }
    public class_3443(class_3773 a0, double a1, class_3341 a2) {
    }
    public void method_14931(class_5281 a0, class_5138 a1, class_2794 a2, class_5819 a3, class_3341 a4, class_1923 a5, class_2338 a6) {}  // generate
    public class_3341 method_14935() { throw new UnsupportedOperationException(); }  // getBoundingBox
    protected void method_14943(class_6625 a0, class_2487 a1) {}  // writeNbt
}
