package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_2636 (class_2636). */
public class class_2636 extends class_2586 implements class_8959 {
}
