// Stand-in for the game's ServerWorld (class_3218).
package net.minecraft;

import java.util.*;

/**
 * Stand-in for the game's ServerWorld (class_3218): a world of the stand-in server. Its tick advances the clock,
 * ticks every entity, then updates which players track which entities.
 */
public class class_3218 extends class_1937 implements class_5281 {
    private final net.minecraft.server.MinecraftServer server;
    private final class_3215 chunkManager;
    private final class_3485 templates = new class_3485();
    private final class_5138 structures = new class_5138();

    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key, standin.BlockStore blocks,
                      boolean hasSkyLight, long seed) {
        super(key, blocks, false, hasSkyLight, seed);
        this.server = server;
        this.chunkManager = new class_3215(new standin.TerrainGenerator(blocks.terrain()));
    }

    /** One server tick of this world. */
    public void tick() {
        this.tickTime();
        this.tickEntities();
        this.getBlockStore().tickBlockEntities(this);
        this.updateTracking();
    }

    @Override
    public net.minecraft.server.MinecraftServer method_8503() {  // getServer
        return this.server;
    }

    @Override
    public class_3218 method_8410() {  // toServerWorld
        return this;
    }

    @Override
    public long method_8412() {  // getSeed
        return this.server.getSeed();
    }

    public class_1297 method_14190(UUID uuid) {  // getEntity
        return this.getEntity(uuid);
    }

    /** Shows particles: counted by type id (count 0 is one particle with a velocity); answers the players it shows to. */
    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz,  // spawnParticles
                            double speed) {
        this.countParticles(effect, Math.max(1, count));
        standin.ClientHost.receiveParticles(this, effect, x, y, z, count, dx, dy, dz, speed);
        return this.method_18456().size();
    }

    public void method_29199(long timeOfDay) {  // setTimeOfDay
        this.setTimeOfDay(timeOfDay);
    }

    public class_3215 method_14178() {  // getChunkManager
        return this.chunkManager;
    }

    public class_3485 method_14183() {  // getStructureTemplateManager
        return this.templates;
    }

    public class_5138 method_27056() {  // getStructureAccessor
        return this.structures;
    }
}
