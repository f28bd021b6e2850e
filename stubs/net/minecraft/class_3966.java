package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityHitResult (class_3966). */
public class class_3966 extends class_239 {
    public class_3966(class_1309 a0) {
    }
    public class_3966(class_1297 a0, class_243 a1) {
    }
    public class_1297 method_17782() { throw new UnsupportedOperationException(); }  // getEntity
}
