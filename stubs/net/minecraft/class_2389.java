package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_2389 (class_2389). */
public class class_2389 extends class_2310 {
}
