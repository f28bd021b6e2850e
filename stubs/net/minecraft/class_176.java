package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_176 (class_176). */
public class class_176 {
}
