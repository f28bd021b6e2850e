package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_2680 (class_2680). */
public class class_2680 extends class_4970.class_4971 {
}
