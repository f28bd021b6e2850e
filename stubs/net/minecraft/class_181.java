package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LootContextParameters (class_181). */
public class class_181 {
    public static final class_169 field_24424 = null;
}
