package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's WanderAroundFarGoal (class_1394). */
public class class_1394 extends class_1379 {
    public class_1394(class_1314 a0, double a1) {
    }
}
