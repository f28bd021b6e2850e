package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_8110 (class_8110). */
public interface class_8110 {
}
