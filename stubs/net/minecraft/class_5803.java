package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's CaveVines (class_5803). */
public interface class_5803 {
    class_2746 field_28688 = new class_2746("berries");  // BERRIES
}
