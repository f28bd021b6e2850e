package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_638 (class_638). */
public class class_638 extends class_1937 {
}
