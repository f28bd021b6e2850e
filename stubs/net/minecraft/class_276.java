package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_276 (class_276). */
public class class_276 {
}
