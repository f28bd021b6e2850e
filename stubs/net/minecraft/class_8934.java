package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LootableInventory (class_8934). */
public interface class_8934 {
    public static void method_54868(class_1922 a0, class_5819 a1, class_2338 a2, class_5321 a3) {}  // setLootTable
}
