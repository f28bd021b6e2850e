package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's CandleBlock (class_5544). */
public class class_5544 extends class_2248 {
    public static final class_2758 field_27174 = new class_2758("candles", 1, 4);  // CANDLES
    public static final class_2746 field_27175 = new class_2746("lit");  // LIT
}
