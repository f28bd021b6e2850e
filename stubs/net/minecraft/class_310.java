package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's MinecraftClient (class_310). */
public class class_310 {
    public class_638 field_1687;  // world
    public class_315 field_1690;  // options
    public java.io.File field_1697;  // runDirectory
    public class_746 field_1724;  // player
    public class_437 field_1755;  // currentScreen
    public class_327 field_1772;  // textRenderer
    public class_757 field_1773;  // gameRenderer
    public void method_1504(class_1297 a0) {}  // setCameraEntity
    public class_276 method_1522() { throw new UnsupportedOperationException(); }  // getFramebuffer
    public static class_310 method_1551() { throw new UnsupportedOperationException(); }  // getInstance
    public class_1092 method_1554() { throw new UnsupportedOperationException(); }  // getBakedModelManager
    public class_1132 method_1576() { throw new UnsupportedOperationException(); }  // getServer
    public void method_1592() {}  // scheduleStop
    public class_3695 method_16011() { throw new UnsupportedOperationException(); }  // getProfiler
    public class_1041 method_22683() { throw new UnsupportedOperationException(); }  // getWindow
    public class_5599 method_31974() { throw new UnsupportedOperationException(); }  // getEntityModelLoader
    public class_7196 method_41735() { throw new UnsupportedOperationException(); }  // createIntegratedServerLoader
}
