package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's IntegratedServer (class_1132). */
public class class_1132 extends net.minecraft.server.MinecraftServer {
    /** Runs a task on the server thread; the stand-in server runs on the caller's thread, so at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
