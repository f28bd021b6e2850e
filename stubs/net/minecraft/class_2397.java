package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LeavesBlock (class_2397). */
public class class_2397 extends class_2248 {
    public static final class_2746 field_11200 = new class_2746("persistent");  // PERSISTENT
}
