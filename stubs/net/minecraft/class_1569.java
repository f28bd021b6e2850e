package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1569 (class_1569). */
public interface class_1569 {
}
