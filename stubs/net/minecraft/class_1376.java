package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LookAroundGoal (class_1376). */
public class class_1376 extends class_1352 {
    public class_1376(class_1308 a0) {
    }
}
