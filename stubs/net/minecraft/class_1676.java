package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ProjectileEntity (class_1676). */
public abstract class class_1676 extends class_1297 implements class_8046 {
    protected class_1676(class_1299<? extends class_1676> a0, class_1937 a1) {
        super(a0, a1);
    }
    protected boolean method_26958(class_1297 a0) { throw new UnsupportedOperationException(); }  // canHit
    public void method_7432(class_1297 a0) {}  // setOwner
    protected void method_7454(class_3966 a0) {}  // onEntityHit
}
