package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1379 (class_1379). */
public class class_1379 extends class_1352 {
}
