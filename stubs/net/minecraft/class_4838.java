package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's PiglinBrain (class_4838). */
public class class_4838 {
    public boolean method_24719(class_1309 a0) { throw new UnsupportedOperationException(); }  // wearsGoldArmor
}
