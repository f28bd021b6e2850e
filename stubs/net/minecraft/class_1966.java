package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1966 (class_1966). */
public interface class_1966 {
}
