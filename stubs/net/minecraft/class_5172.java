package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_5172 (class_5172). */
public class class_5172 extends class_2465 {
}
