package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_5804 (class_5804). */
public class class_5804 extends class_2248 implements class_5803 {
}
