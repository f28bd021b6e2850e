package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_9168 (class_9168). */
public class class_9168 {
}
