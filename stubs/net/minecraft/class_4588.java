package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's VertexConsumer (class_4588). */
public interface class_4588 {
    default class_4588 method_1336(int a0, int a1, int a2, int a3) { throw new UnsupportedOperationException(); }  // color
    default class_4588 method_22913(float a0, float a1) { throw new UnsupportedOperationException(); }  // texture
    default class_4588 method_22915(float a0, float a1, float a2, float a3) { throw new UnsupportedOperationException(); }  // color
    default class_4588 method_22918(org.joml.Matrix4f a0, float a1, float a2, float a3) { throw new UnsupportedOperationException(); }  // vertex
    default class_4588 method_22922(int a0) { throw new UnsupportedOperationException(); }  // overlay
    default class_4588 method_60803(int a0) { throw new UnsupportedOperationException(); }  // light
    default class_4588 method_60831(class_4587.class_4665 a0, float a1, float a2, float a3) { throw new UnsupportedOperationException(); }  // normal
}
