package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ChunkGenerator (class_2794). */
public abstract class class_2794 {
    public class_1966 method_12098() { throw new UnsupportedOperationException(); }  // getBiomeSource
    public int method_18028(int a0, int a1, class_2902.class_2903 a2, class_5539 a3, class_7138 a4) { throw new UnsupportedOperationException(); }  // getHeightInGround
}
