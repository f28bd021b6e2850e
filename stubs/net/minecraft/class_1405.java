package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1405 (class_1405). */
public abstract class class_1405 extends class_1352 {
}
