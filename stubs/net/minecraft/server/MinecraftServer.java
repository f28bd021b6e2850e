// Stand-in for the game's MinecraftServer.
package net.minecraft.server;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

/**
 * Stand-in for the game's MinecraftServer: an overworld and a nether, the players, the game rules and difficulty.
 * Its tick ticks each world, then runs the END_SERVER_TICK listeners. Everything runs on the caller's thread.
 */
public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_1928 gameRules = new class_1928();
    private final long seed;
    private class_1267 difficulty = class_1267.NORMAL;
    private int ticks;

    public MinecraftServer(long seed) {
        this(seed, dimension -> new standin.Terrain(63));
    }

    /** A server whose worlds have the terrain given for each dimension (a new world's preset). */
    public MinecraftServer(long seed, java.util.function.Function<class_5321<class_1937>, standin.Terrain> terrain) {
        this.seed = seed;
        this.worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179,
                new standin.BlockStore(-64, 384, terrain.apply(class_1937.field_25179)), true, seed));
        this.worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180,
                new standin.BlockStore(0, 256, terrain.apply(class_1937.field_25180)), false, seed + 1));
    }

    /** One server tick: every world, then the end-of-tick listeners. */
    public void tick() {
        this.ticks++;
        for (class_3218 world : this.worlds.values()) {
            world.tick();
        }
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            this.tick();
        }
    }

    public long getSeed() {
        return this.seed;
    }

    public class_1928 getGameRules() {
        return this.gameRules;
    }

    public class_1267 getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(class_1267 difficulty) {
        this.difficulty = difficulty;
    }

    /** A new player standing at a point of a world. */
    public class_3222 addPlayer(class_3218 world, double x, double y, double z) {
        class_3222 player = new class_3222(world);
        player.method_5808(x, y, z, 0.0F, 0.0F);
        this.playerManager.add(player);
        world.method_8649(player);
        return player;
    }

    public class_3218 method_30002() {  // getOverworld
        return this.worlds.get(class_1937.field_25179);
    }

    public class_5455.class_6890 method_30611() {  // getRegistryManager
        return standin.DynamicRegistries.instance();
    }

    public Iterable<class_3218> method_3738() {  // getWorlds
        return this.worlds.values();
    }

    public class_3324 method_3760() {  // getPlayerManager
        return this.playerManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {  // getWorld
        return this.worlds.get(key);
    }

    public class_9383.class_9385 method_58576() {  // getReloadableRegistries
        return class_9383.LOOKUP;
    }
}
