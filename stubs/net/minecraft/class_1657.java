package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's PlayerEntity (class_1657). */
public abstract class class_1657 extends class_1309 {
    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    public class_1661 method_31548() { throw new UnsupportedOperationException(); }  // getInventory
    public boolean method_7256(class_1657 a0) { throw new UnsupportedOperationException(); }  // shouldDamagePlayer
    public void method_7284() {}  // disableShield
    public boolean method_7337() { throw new UnsupportedOperationException(); }  // isCreative
    public void method_7353(class_2561 a0, boolean a1) {}  // sendMessage
    public class_1796 method_7357() { throw new UnsupportedOperationException(); }  // getItemCooldownManager
}
