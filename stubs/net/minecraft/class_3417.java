package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SoundEvents (class_3417). */
public class class_3417 {
    public static final class_3414 field_14677 = null;
    public static final class_3414 field_14698 = null;
    public static final class_3414 field_14706 = null;
    public static final class_3414 field_14733 = null;
    public static final class_3414 field_14742 = null;
    public static final class_6880<class_3414> field_14761 = null;
    public static final class_3414 field_14785 = null;
    public static final class_3414 field_14812 = null;
    public static final class_3414 field_14819 = null;
    public static final class_3414 field_14833 = null;
    public static final class_3414 field_14840 = null;
    public static final class_6880<class_3414> field_14862 = null;
    public static final class_3414 field_14869 = null;
    public static final class_3414 field_14914 = null;
    public static final class_3414 field_14929 = null;
    public static final class_3414 field_14959 = null;
    public static final class_3414 field_14964 = null;
    public static final class_3414 field_14970 = null;
    public static final class_3414 field_14999 = null;
    public static final class_6880<class_3414> field_15001 = null;
    public static final class_3414 field_15055 = null;
    public static final class_3414 field_15069 = null;
    public static final class_3414 field_15072 = null;
    public static final class_3414 field_15074 = null;
    public static final class_3414 field_15075 = null;
    public static final class_3414 field_15081 = null;
    public static final class_3414 field_15104 = null;
    public static final class_3414 field_15144 = null;
    public static final class_3414 field_15150 = null;
    public static final class_6880.class_6883<class_3414> field_15152 = null;
    public static final class_6880<class_3414> field_15191 = null;
    public static final class_3414 field_15233 = null;
    public static final class_3414 field_15239 = null;
    public static final class_3414 field_21077 = null;
    public static final class_6880<class_3414> field_21866 = null;
    public static final class_3414 field_21872 = null;
    public static final class_3414 field_21922 = null;
    public static final class_3414 field_21924 = null;
    public static final class_3414 field_22263 = null;
    public static final class_6880.class_6883<class_3414> field_23060 = null;
    public static final class_3414 field_24063 = null;
    public static final class_3414 field_24064 = null;
    public static final class_3414 field_24065 = null;
    public static final class_3414 field_24066 = null;
    public static final class_3414 field_38068 = null;
    public static final class_3414 field_38075 = null;
    public static final class_3414 field_38831 = null;
}
