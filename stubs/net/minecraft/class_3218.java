package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ServerWorld (class_3218). */
public class class_3218 extends class_1937 implements class_5281 {
    public class_3215 method_14178() { throw new UnsupportedOperationException(); }  // getChunkManager*
    public class_3485 method_14183() { throw new UnsupportedOperationException(); }  // getStructureTemplateManager
    public class_1297 method_14190(UUID a0) { throw new UnsupportedOperationException(); }  // getEntity
    public int method_14199(class_2394 a0, double a1, double a2, double a3, int a4, double a5, double a6, double a7, double a8) { throw new UnsupportedOperationException(); }  // spawnParticles
    public class_5138 method_27056() { throw new UnsupportedOperationException(); }  // getStructureAccessor
    public void method_29199(long a0) {}  // setTimeOfDay
}
