package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ServerBossBar (class_3213). */
public class class_3213 extends class_1259 {
    public class_3213(class_5250 a0, class_1259.class_1260 a1, class_1259.class_1261 a2) {
    }
    public void method_14088(class_3222 a0) {}  // addPlayer
    public void method_14089(class_3222 a0) {}  // removePlayer
    public void method_14091(boolean a0) {}  // setVisible
}
