package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LookControl (class_1333). */
public class class_1333 {
    public void method_6226(class_1297 a0, float a1, float a2) {}  // lookAt
}
