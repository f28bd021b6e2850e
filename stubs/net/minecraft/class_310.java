// Stand-in for the game's MinecraftClient (class_310).
package net.minecraft;

/**
 * Stand-in for the game's MinecraftClient (class_310): the one client, with its world, player, options, game
 * directory, renderers, models and boss bar overlay. {@link standin.ClientHost} starts it, ticks it and draws its
 * frames.
 */
public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;  // world
    public class_315 field_1690 = new class_315();  // options
    public java.io.File field_1697;  // runDirectory
    public class_746 field_1724;  // player
    public class_437 field_1755 = new class_442();  // currentScreen
    public class_327 field_1772 = new class_327();  // textRenderer
    public class_757 field_1773 = new class_757();  // gameRenderer
    private final class_1041 window = new class_1041();
    private final class_276 framebuffer = new class_276(this.window);
    private final class_1092 modelManager = new class_1092();
    private final class_918 itemRenderer = new class_918(this.modelManager);
    private final class_5599 entityModelLoader = new class_5599();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_337 bossOverlay = new class_337(this);
    private final standin.Profiler profiler = new standin.Profiler();
    private final class_7196 serverLoader = new class_7196(this);
    private class_1297 cameraEntity;
    private class_1132 server;
    private boolean running = true;

    public class_310(java.io.File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    /** The client; started in the working directory when none was started yet. */
    public static class_310 method_1551() {  // getInstance
        return instance != null ? instance : standin.ClientHost.start(new java.io.File("."));
    }

    /** Closes the client: the next {@link #method_1551} starts a new one. */
    public void close() {
        if (instance == this) {
            instance = null;
        }
    }

    /** Whether a client was started. */
    public static boolean started() {
        return instance != null;
    }

    public void method_1504(class_1297 entity) {  // setCameraEntity
        this.cameraEntity = entity;
    }

    /** The entity the camera follows: the one set, or else the player. */
    public class_1297 cameraEntity() {
        return this.cameraEntity != null ? this.cameraEntity : this.field_1724 == null ? null : this.field_1724.entity();
    }

    public class_276 method_1522() {  // getFramebuffer
        return this.framebuffer;
    }

    public class_1092 method_1554() {  // getBakedModelManager
        return this.modelManager;
    }

    public class_918 itemRenderer() {
        return this.itemRenderer;
    }

    public class_898 entityRenderDispatcher() {
        return this.entityRenderDispatcher;
    }

    public class_337 bossOverlay() {
        return this.bossOverlay;
    }

    /** The integrated server the client plays on, or null before a world was opened. */
    public class_1132 method_1576() {  // getServer
        return this.server;
    }

    public void setServer(class_1132 server) {
        this.server = server;
    }

    /** Asks the client to stop; the host stops ticking it. */
    public void method_1592() {  // scheduleStop
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }

    public standin.Profiler method_16011() {  // getProfiler
        return this.profiler;
    }

    public class_1041 method_22683() {  // getWindow
        return this.window;
    }

    public class_5599 method_31974() {  // getEntityModelLoader
        return this.entityModelLoader;
    }

    public class_7196 method_41735() {  // createIntegratedServerLoader
        return this.serverLoader;
    }
}
