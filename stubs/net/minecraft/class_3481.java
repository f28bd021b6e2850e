package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BlockTags (class_3481). */
public class class_3481 {
    public static final class_6862 field_15466 = null;
    public static final class_6862 field_15475 = null;
    public static final class_6862 field_15503 = null;
    public static final class_6862 field_17754 = null;
    public static final class_6862 field_49925 = null;
}
