package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_4592 (class_4592). */
public abstract class class_4592<E extends class_1297> extends class_583 {
}
