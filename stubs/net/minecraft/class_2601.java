package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_2601 (class_2601). */
public class class_2601 extends class_2586 implements class_1263, class_8934 {
}
