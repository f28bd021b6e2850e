package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SwimGoal (class_1347). */
public class class_1347 extends class_1352 {
    public class_1347(class_1308 a0) {
    }
}
