package net.minecraft;

/** Stand-in for the game's IntegratedServer (class_1132): the stand-in server a client runs. */
public class class_1132 extends net.minecraft.server.MinecraftServer {
    public class_1132(long seed) {
        super(seed);
    }

    public class_1132() {
        this(0L);
    }

    /** Runs a task on the server thread; the stand-in server runs on the caller's thread, so at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
