package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ItemRenderer (class_918). */
public class class_918 {
    public void method_23179(class_1799 a0, class_811 a1, boolean a2, class_4587 a3, class_4597 a4, int a5, int a6, class_1087 a7) {}  // renderItem
    public static class_4588 method_27952(class_4597 a0, class_1921 a1, boolean a2) { throw new UnsupportedOperationException(); }  // getArmorGlintConsumer
}
