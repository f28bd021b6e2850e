package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1087 (class_1087). */
public interface class_1087 {
}
