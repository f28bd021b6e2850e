package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_2404 (class_2404). */
public class class_2404 extends class_2248 {
}
