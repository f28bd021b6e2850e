package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1315 (class_1315). */
public class class_1315 {
}
