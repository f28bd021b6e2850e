package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_4002 (class_4002). */
public interface class_4002 {
}
