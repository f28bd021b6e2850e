package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_8172 (class_8172). */
public class class_8172 extends class_2586 implements class_8934 {
}
