package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_6025 (class_6025). */
public interface class_6025 {
}
