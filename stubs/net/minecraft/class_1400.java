package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ActiveTargetGoal (class_1400). */
public class class_1400<T extends class_1309> extends class_1405 {
    public class_1400(class_1308 a0, Class<T> a1, boolean a2) {
    }
}
