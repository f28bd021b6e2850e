package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BossBar (class_1259). */
public abstract class class_1259 {
    public class_1259 method_5406(boolean a0) { throw new UnsupportedOperationException(); }  // setDarkenSky
    public UUID method_5407() { throw new UnsupportedOperationException(); }  // getUuid
    public void method_5408(float a0) {}  // setPercent
    public void method_5409(class_1259.class_1261 a0) {}  // setStyle
    public class_1259 method_5411(boolean a0) { throw new UnsupportedOperationException(); }  // setThickenFog
    public float method_5412() { throw new UnsupportedOperationException(); }  // getPercent
    public void method_5413(class_2561 a0) {}  // setName
    public class_2561 method_5414() { throw new UnsupportedOperationException(); }  // getName
    public class_1259.class_1261 method_5415() { throw new UnsupportedOperationException(); }  // getStyle
    public void method_5416(class_1259.class_1260 a0) {}  // setColor
    public class_1259.class_1260 method_5420() { throw new UnsupportedOperationException(); }  // getColor
    /** Stand-in for the game's BossBar$Color (class_1259$class_1260). */
    public static enum class_1260 {
        field_5780, field_5782, field_5783, field_5784, field_5785, field_5786, field_5788;
    }
    /** Stand-in for the game's BossBar$Style (class_1259$class_1261). */
    public static enum class_1261 {
        field_5790, field_5791, field_5793, field_5795, field_5796;
    }
}
