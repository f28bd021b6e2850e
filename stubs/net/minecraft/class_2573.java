package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_2573 (class_2573). */
public class class_2573 extends class_2586 implements class_1275 {
}
