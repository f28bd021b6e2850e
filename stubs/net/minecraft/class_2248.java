package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Block (class_2248). */
public class class_2248 extends class_4970 implements class_1935 {
    @Override
    public class_1792 asItem() {
        throw new UnsupportedOperationException();
    }

    public String method_9539() { throw new UnsupportedOperationException(); }  // getTranslationKey
    public class_2680 method_9564() { throw new UnsupportedOperationException(); }  // getDefaultState
    public static void method_9577(class_1937 a0, class_2338 a1, class_1799 a2) {}  // dropStack
}
