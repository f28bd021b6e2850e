package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_345 (class_345). */
public class class_345 extends class_1259 {
}
