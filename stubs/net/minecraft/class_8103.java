package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's DamageTypeTags (class_8103). */
public class class_8103 {
    public static final class_6862 field_42242 = null;
    public static final class_6862 field_42246 = null;
    public static final class_6862 field_42250 = null;
    public static final class_6862 field_42251 = null;
    public static final class_6862 field_43116 = null;
}
