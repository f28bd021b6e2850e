package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's PlayerInventory (class_1661). */
public class class_1661 implements class_1263, class_1275 {
    public boolean method_7379(class_1799 a0) { throw new UnsupportedOperationException(); }  // contains
}
