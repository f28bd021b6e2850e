package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's HitResult (class_239). */
public class class_239 {
    public class_239.class_240 method_17783() { throw new UnsupportedOperationException(); }  // getType
    public class_243 method_17784() { throw new UnsupportedOperationException(); }  // getPos
    /** Stand-in for the game's HitResult$Type (class_239$class_240). */
    public static enum class_240 {
        field_1332, field_1333;
    }
}
