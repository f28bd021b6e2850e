package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ItemCooldownManager (class_1796). */
public class class_1796 {
    public void method_7906(class_1792 a0, int a1) {}  // set
}
