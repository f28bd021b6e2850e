package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_7138 (class_7138). */
public interface class_7138 {
}
