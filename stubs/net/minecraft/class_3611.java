package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_3611 (class_3611). */
public class class_3611 {
}
