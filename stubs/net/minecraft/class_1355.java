package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's GoalSelector (class_1355). */
public class class_1355 {
    public void method_6277(int a0, class_1352 a1) {}  // add
}
