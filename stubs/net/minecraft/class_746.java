package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_746 (class_746). */
public class class_746 {
}
