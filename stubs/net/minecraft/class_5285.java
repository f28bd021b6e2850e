package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's GeneratorOptions (class_5285). */
public class class_5285 {
    public class_5285(long a0, boolean a1, boolean a2) {
    }
}
