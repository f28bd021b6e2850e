package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_583 (class_583). */
public abstract class class_583<T extends class_1297> extends class_3879 {
}
