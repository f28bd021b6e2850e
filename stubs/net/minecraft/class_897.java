package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityRenderer (class_897). */
public abstract class class_897<T extends class_1297> {
    public class_897(class_5617.class_5618 a0) {
    }
    public float field_4672;  // shadowOpacity
    public float field_4673;  // shadowRadius
    public class_898 field_4676;  // dispatcher
    protected int method_24087(T a0, class_2338 a1) { throw new UnsupportedOperationException(); }  // getBlockLight
    public abstract class_2960 method_3931(T a0);  // getTexture
    public boolean method_3933(T a0, class_4604 a1, double a2, double a3, double a4) { throw new UnsupportedOperationException(); }  // shouldRender
    public void method_3936(T a0, float a1, float a2, class_4587 a3, class_4597 a4, int a5) {}  // render
}
