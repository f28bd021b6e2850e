package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's TameableEntity (class_1321). */
public abstract class class_1321 extends class_1309 implements class_6025 {
    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6171(class_1309 a0) { throw new UnsupportedOperationException(); }  // isOwner
}
