package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_4534 (class_4534). */
public class class_4534 {
}
