package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SpriteBillboardParticle (class_4003). */
public abstract class class_4003 extends class_3940 {
    public class_4003(class_638 a0, double a1, double a2, double a3) {
    }
    public void method_18142(class_4002 a0) {}  // setSpriteForAge
}
