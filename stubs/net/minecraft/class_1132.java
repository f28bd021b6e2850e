// Stand-in for the game's IntegratedServer (class_1132).
package net.minecraft;

/** Stand-in for the game's IntegratedServer (class_1132): the stand-in server a client runs. */
public class class_1132 extends net.minecraft.server.MinecraftServer {
    private class_1928 rules;

    public class_1132(long seed) {
        super(seed);
    }

    public class_1132() {
        this(0L);
    }

    /** The server of a world the client creates: its seed, the preset's terrain, the settings' rules and difficulty. */
    public class_1132(class_1940 info, class_5285 options, class_7723 dimensions) {
        super(options.seed(), dimensions::terrain);
        this.rules = info.gameRules();
        this.setDifficulty(info.difficulty());
    }

    @Override
    public class_1928 getGameRules() {
        return this.rules != null ? this.rules : super.getGameRules();
    }

    /** Runs a task on the server thread; the stand-in server runs on the caller's thread, so at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
