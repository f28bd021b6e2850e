package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LanternBlock (class_3749). */
public class class_3749 extends class_2248 {
    public static final class_2746 field_16545 = new class_2746("hanging");  // HANGING
}
