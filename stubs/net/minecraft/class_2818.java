package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_2818 (class_2818). */
public class class_2818 {
}
