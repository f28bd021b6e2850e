package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's DrawContext (class_332). */
public class class_332 {
    public void method_25290(class_2960 a0, int a1, int a2, float a3, float a4, int a5, int a6, int a7, int a8) {}  // drawTexture
    public void method_25294(int a0, int a1, int a2, int a3, int a4) {}  // fill
    public int method_27535(class_327 a0, class_2561 a1, int a2, int a3, int a4) { throw new UnsupportedOperationException(); }  // drawTextWithShadow
    public void method_44379(int a0, int a1, int a2, int a3) {}  // enableScissor
    public void method_44380() {}  // disableScissor
    public int method_51421() { throw new UnsupportedOperationException(); }  // getScaledWindowWidth
    public void method_51422(float a0, float a1, float a2, float a3) {}  // setShaderColor
    public int method_51430(class_327 a0, class_5481 a1, int a2, int a3, int a4, boolean a5) { throw new UnsupportedOperationException(); }  // drawText
    public int method_51433(class_327 a0, String a1, int a2, int a3, int a4, boolean a5) { throw new UnsupportedOperationException(); }  // drawText
    public int method_51439(class_327 a0, class_2561 a1, int a2, int a3, int a4, boolean a5) { throw new UnsupportedOperationException(); }  // drawText
    public int method_51443() { throw new UnsupportedOperationException(); }  // getScaledWindowHeight
    public class_4587 method_51448() { throw new UnsupportedOperationException(); }  // getMatrices
}
