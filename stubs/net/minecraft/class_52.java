package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LootTable (class_52). */
public class class_52 {
    public List<class_1799> method_51878(class_8567 a0) { throw new UnsupportedOperationException(); }  // generateLoot
}
