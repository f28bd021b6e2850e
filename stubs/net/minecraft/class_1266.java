package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1266 (class_1266). */
public class class_1266 {
}
