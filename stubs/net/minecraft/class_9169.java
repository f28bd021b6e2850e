package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SpawnLocationTypes (class_9169). */
public class class_9169 {
    public static final class_9168 field_48745 = null;  // ON_GROUND
}
