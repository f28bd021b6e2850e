package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LookAtEntityGoal (class_1361). */
public class class_1361 extends class_1352 {
    public class_1361(class_1308 a0, Class<? extends class_1309> a1, float a2) {
    }
}
