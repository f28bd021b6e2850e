// Stand-in for the game's World (class_1937).
package net.minecraft;

import java.util.*;
import java.util.function.*;

import standin.BlockStore;

/**
 * Stand-in for the game's World (class_1937): holds blocks (through its BlockStore) and entities, answers block,
 * collision, light and entity queries, keeps the time, and counts the sounds played and particles shown in it by id.
 */
public abstract class class_1937 implements class_1936 {
    private static final class_5321<class_2378<class_1937>> DIMENSION =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(DIMENSION,  // OVERWORLD
            class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(DIMENSION,  // NETHER
            class_2960.method_60655("minecraft", "the_nether"));

    public class_5819 field_9229;  // random
    public boolean field_9236;  // isClient

    private final class_5321<class_1937> key;
    private final BlockStore blocks;
    private final boolean hasSkyLight;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<UUID, class_1297> byUuid = new HashMap<>();
    private final List<class_1657> players = new ArrayList<>();
    private final Map<String, Integer> soundCounts = new TreeMap<>();
    private final Map<String, Integer> particleCounts = new TreeMap<>();
    private class_8109 damageSources;
    private long time;
    private long timeOfDay;

    protected class_1937(class_5321<class_1937> key, BlockStore blocks, boolean isClient, boolean hasSkyLight, long seed) {
        this.key = key;
        this.blocks = blocks;
        this.field_9236 = isClient;
        this.hasSkyLight = hasSkyLight;
        this.field_9229 = new standin.JavaRandom(seed);
    }

    /** A client-side overworld; its maker gives it blocks through the full constructor. */
    protected class_1937() {
        this(field_25179, null, true, true, 0L);
    }

    public class_5321<class_1937> getRegistryKey() {
        return this.key;
    }

    public BlockStore getBlockStore() {
        return this.blocks;
    }

    // ---- time, rules, difficulty

    public long method_8510() {  // getTime
        return this.time;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /** One tick of the clock (the day clock only while the daylight cycle rule is on). */
    protected void tickTime() {
        this.time++;
        if (this.method_8450().method_8355(class_1928.field_19396)) {
            this.timeOfDay++;
        }
    }

    /** The server this world runs on; a client world has none. */
    @Override
    public net.minecraft.server.MinecraftServer method_8503() {  // getServer
        return null;
    }

    public class_1928 method_8450() {  // getGameRules
        return this.method_8503().getGameRules();
    }

    @Override
    public class_1267 method_8407() {  // getDifficulty
        return this.method_8503().getDifficulty();
    }

    @Override
    public class_1266 method_8404(class_2338 pos) {  // getLocalDifficulty
        return new class_1266(this.method_8407());
    }

    @Override
    public class_5819 method_8409() {  // getRandom
        return this.field_9229;
    }

    @Override
    public class_5455 method_30349() {  // getRegistryManager
        return standin.DynamicRegistries.instance();
    }

    public class_8109 method_48963() {  // getDamageSources
        if (this.damageSources == null) {
            this.damageSources = new class_8109(this.method_30349());
        }
        return this.damageSources;
    }

    // ---- blocks

    @Override
    public class_2680 method_8320(class_2338 pos) {  // getBlockState
        return this.blocks.getBlockState(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {  // getBlockEntity
        return this.blocks.getBlockEntity(pos);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {  // setBlockState
        return this.blocks.setBlockState(this, pos, state, flags);
    }

    /**
     * Breaks a block: sets class_2246.field_10124 there (what the mod's structures clear space with) and reports
     * whether something was there; with drop, the block's drops (class_2248.dropStacks) fall where it stood.
     */
    @Override
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {  // breakBlock
        class_2680 state = this.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_2586 blockEntity = this.method_8321(pos);
        boolean changed = this.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (drop) {
            class_2248.dropStacks(state, this, pos, blockEntity);
        }
        return changed;
    }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {  // getTopY
        return this.blocks.getTopY(heightmap, x, z);
    }

    @Override
    public int method_31607() {  // getBottomY
        return this.blocks.bottomY();
    }

    @Override
    public int method_31600() {  // getTopY
        return this.blocks.topY();
    }

    @Override
    public class_3965 method_17742(class_3959 context) {  // raycast
        return this.blocks.raycast(context);
    }

    /** The collision boxes of the blocks reaching into a region. */
    public List<class_238> blockCollisions(class_238 region) {
        return this.blocks.collisionBoxes(region);
    }

    /** Whether no block collision box reaches into the box. */
    @Override
    public boolean method_8587(class_1297 entity, class_238 box) {  // isSpaceEmpty
        for (class_238 b : this.blockCollisions(box)) {
            if (b.intersects(box)) {
                return false;
            }
        }
        return true;
    }

    /** Sky light: 15 where the sky reaches the position (nothing above it in its column), else 0. Block light is 0. */
    @Override
    public int method_8314(class_1944 type, class_2338 pos) {  // getLightLevel
        if (type != class_1944.field_9284 || !this.hasSkyLight) {
            return 0;
        }
        return pos.method_10264() >= this.method_8624(class_2902.class_2903.field_13197, pos.getX(), pos.getZ()) ? 15 : 0;
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {  // scheduleFluidTick
        // Fluids do not flow in the stand-in.
    }

    public class_2818 method_8497(int chunkX, int chunkZ) {  // getChunk
        return new class_2818(this, new class_1923(chunkX, chunkZ));
    }

    // ---- entities

    /** Adds an entity (false when it is removed or one with its UUID is here already). */
    @Override
    public boolean method_8649(class_1297 entity) {  // spawnEntity
        if (entity.method_31481() || this.byUuid.containsKey(entity.method_5667())) {
            return false;
        }
        entity.setWorld(this);
        this.entities.put(entity.method_5628(), entity);
        this.byUuid.put(entity.method_5667(), entity);
        if (entity instanceof class_1657 player) {
            this.players.add(player);
        }
        return true;
    }

    public void method_30771(class_1297 entity) {  // spawnEntityAndPassengers
        this.method_8649(entity);
    }

    /** Takes a removed entity out of the world's lists; its trackers stop tracking it. */
    void onEntityRemoved(class_1297 entity) {
        this.moveOut(entity);
    }

    /** Takes an entity out of this world's lists (it is removed, or it moves to another world). */
    void moveOut(class_1297 entity) {
        if (this.entities.remove(entity.method_5628()) == null) {
            return;
        }
        this.byUuid.remove(entity.method_5667());
        for (class_3222 p : new ArrayList<>(entity.trackers)) {
            entity.trackers.remove(p);
            entity.method_5742(p);
        }
        if (entity instanceof class_1657 player) {
            this.players.remove(player);
            for (class_1297 e : this.entities.values()) {
                if (e.trackers.remove(player)) {
                    e.method_5742((class_3222) player);
                }
            }
        }
    }

    public class_1297 method_8469(int id) {  // getEntityById
        return this.entities.get(id);
    }

    public class_1297 getEntity(UUID uuid) {
        return this.byUuid.get(uuid);
    }

    /** Every entity in the world, in the order they were added. */
    public List<class_1297> getEntities() {
        return new ArrayList<>(this.entities.values());
    }

    @Override
    public List<? extends class_1657> method_18456() {  // getPlayers
        return this.players;
    }

    @Override
    public class_1657 method_18470(UUID uuid) {  // getPlayerByUuid
        return this.byUuid.get(uuid) instanceof class_1657 p ? p : null;
    }

    /** The entities that queries search. */
    Iterable<class_1297> entityView() {
        return this.entities.values();
    }

    /** The entities other than one whose boxes reach into a box, that pass a test. */
    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {  // getOtherEntities
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : this.entityView()) {
            if (e != except && e.method_5829().intersects(box) && (predicate == null || predicate.test(e))) {
                found.add(e);
            }
        }
        return found;
    }

    /** The entities of a class whose boxes reach into a box, that pass a test. */
    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {  // getEntitiesByClass
        List<T> found = new ArrayList<>();
        for (class_1297 e : this.entityView()) {
            if (type.isInstance(e) && e.method_5829().intersects(box) && (predicate == null || predicate.test(type.cast(e)))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Ticks every entity that is in the world when the tick starts and is still here when its turn comes. */
    protected void tickEntities() {
        for (class_1297 e : new ArrayList<>(this.entities.values())) {
            if (!e.method_31481() && e.method_37908() == this) {
                e.beforeTick();
                e.method_5773();
            }
        }
    }

    /** Each player tracks the entities within their type's tracking range (the entities are told on start and stop). */
    protected void updateTracking() {
        for (class_1297 e : new ArrayList<>(this.entities.values())) {
            double range = e.trackingDistance();
            for (class_1657 p : new ArrayList<>(this.players)) {
                if (!(p instanceof class_3222 sp) || p == e) {
                    continue;
                }
                boolean near = !e.method_31481() && Math.abs(p.method_23317() - e.method_23317()) <= range
                        && Math.abs(p.method_23321() - e.method_23321()) <= range;
                if (near && e.trackers.add(sp)) {
                    e.method_5837(sp);
                } else if (!near && e.trackers.remove(sp)) {
                    e.method_5742(sp);
                }
            }
        }
    }

    /** The status goes to the client showing this world, if any. */
    public void method_8421(class_1297 entity, byte status) {  // sendEntityStatus
        standin.ClientHost.receiveStatus(this, entity, status);
    }

    // ---- sounds and particles

    /** Counts the sound by its id. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,  // playSound
                             float volume, float pitch) {
        if (sound != null) {
            this.soundCounts.merge(sound.method_14833().toString(), 1, Integer::sum);
        }
    }

    /** Counts one particle of the effect's type. */
    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {  // addParticle
        this.countParticles(effect, 1);
    }

    protected void countParticles(class_2394 effect, int count) {
        this.particleCounts.merge(effect.type().id(), count, Integer::sum);
    }

    /** How many times each sound (by id) was played in this world. */
    public Map<String, Integer> soundCounts() {
        return this.soundCounts;
    }

    /** How many particles of each type (by id) were shown in this world. */
    public Map<String, Integer> particleCounts() {
        return this.particleCounts;
    }
}
