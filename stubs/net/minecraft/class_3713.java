package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_3713 (class_3713). */
public class class_3713 extends class_2341 {
}
