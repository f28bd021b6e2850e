package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_169 (class_169). */
public class class_169 {
}
