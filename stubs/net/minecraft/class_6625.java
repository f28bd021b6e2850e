package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_6625 (class_6625). */
public class class_6625 {
}
