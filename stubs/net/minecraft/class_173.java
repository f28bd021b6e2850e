package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LootContextTypes (class_173). */
public class class_173 {
    public static final class_176 field_1179 = null;
}
