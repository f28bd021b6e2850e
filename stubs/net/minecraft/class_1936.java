// Stand-in for the game's WorldAccess (class_1936).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's WorldAccess (class_1936). */
public interface class_1936 extends class_4538, class_1924, class_1945 {
    default void method_39281(class_2338 a0, class_3611 a1, int a2) {}  // scheduleFluidTick
    class_1266 method_8404(class_2338 a0);  // getLocalDifficulty
    default void method_8406(class_2394 a0, double a1, double a2, double a3, double a4, double a5, double a6) {}  // addParticle
    class_1267 method_8407();  // getDifficulty
    class_5819 method_8409();  // getRandom
    net.minecraft.server.MinecraftServer method_8503();  // getServer
}
