package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LevelInfo (class_1940). */
public class class_1940 {
    public class_1940(String a0, class_1934 a1, boolean a2, class_1267 a3, boolean a4, class_1928 a5, class_7712 a6) {
    }
}
