package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_3485 (class_3485). */
public class class_3485 {
}
