package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.util.PersistentData;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8110;

public final class BossHelper
{
    private BossHelper() {}

    public enum Guard { BLOCK, BREAK, PIERCE }

    /** Damage type key used for pierce hits. */
    public static final class_5321<class_8110> UNBLOCKABLE =
            class_5321.method_29179(class_7924.field_42534,
                    class_2960.method_60655("bossmadness", "unblockable"));

    private static final String COMBAT_TAG = "bossmadness_last_combat";
    // Per-tick regen once out of combat: 5 HP/sec.
    public static final float REGEN_PER_TICK = 0.25f;

    /** Hurt with one of the three guard behaviors:
        - BLOCK: plain hurt.
        - BREAK: plain hurt; a player blocking the hit with a shield also has
          the shield disabled, with the shield-break sound.
        - PIERCE: unless the source already bypasses invulnerability, it is
          rebuilt as the unblockable damage type. */
    public static boolean hurt(class_1297 target, class_1282 src, float amount, Guard guard)
    {
        // PIERCE never runs the shield-break logic below.
        if (guard == Guard.PIERCE)
        {
            if (!src.method_48789(class_8103.field_43116))
            {
                // Rebuild the source as unblockable, keeping its direct and causing entities.
                class_1297 direct = src.method_5526();
                class_1297 cause = src.method_5529();
                // With neither entity, falls back to a source taken from the target's own damage
                // sources. Otherwise the bossmadness:unblockable type must be in the level's
                // damage type registry.
                src = direct == null && cause == null
                        ? target.method_48923().method_48831()
                        : new class_1282(
                                target.method_37908().method_30349()
                                        .method_30530(class_7924.field_42534)
                                        .method_40290(UNBLOCKABLE),
                                direct, cause);
            }
            return target.method_5643(src, amount);
        }

        // Worked out before the hit, while the player is still blocking and the shield check
        // reflects the incoming source.
        boolean breaks = guard == Guard.BREAK && target instanceof class_1657 p
                && (p.method_6039() && p.method_6061(src));
        boolean result = target.method_5643(src, amount);
        // The shield is disabled only after the hit, so this hit is still blocked. The sound plays
        // whatever hurt returned.
        if (breaks)
        {
            class_1657 p = (class_1657) target;
            p.method_7284(); // disable the shield
            target.method_37908().method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                    class_3417.field_15239, class_3419.field_15248,
                    1.0f, 0.8f + target.method_37908().field_9229.method_43057() * 0.4f);
        }
        return result;
    }

    /**
     * Covers the bosses and their summons and projectiles, so none of them counts as a valid
     * victim.
     */
    public static boolean isAlly(class_1297 e)
    {
        return e instanceof LockedKnightEntity
                || e instanceof KnightSoulEntity
                || e instanceof WanderingSpiritEntity
                || e instanceof SpectralHandEntity
                || e instanceof SpectralBladeEntity
                || e instanceof GraspingHandsEntity
                || e instanceof SoulShockwaveEntity
                || e instanceof SandKingEntity
                || e instanceof SandGauntletEntity
                || e instanceof SandstormEntity
                || e instanceof SandGeyserEntity
                || e instanceof GreedEntity
                || e instanceof GoldSpikeEntity
                || e instanceof GoldBoulderEntity
                || e instanceof GuardianSoulEntity
                || e instanceof WarriorEntity
                || e instanceof WarriorHammerEntity
                || e instanceof WarriorBladeEntity
                || e instanceof ThousandEyedEntity
                || e instanceof ShadowHandEntity
                || e instanceof GraspHandEntity
                || e instanceof EyeOrbEntity
                || e instanceof PuppetEntity;
    }

    public static boolean isBoss(class_1297 e)
    {
        return e instanceof LockedKnightEntity || e instanceof SandKingEntity
                || e instanceof GreedEntity || e instanceof WarriorEntity
                || e instanceof ThousandEyedEntity;
    }

    /** Server only: stamps the current game time as last combat on every boss
        within 48 blocks of around. */
    public static void markCombat(class_1937 level, class_243 around)
    {
        if (level.field_9236) return;
        // The box is a 96-block cube around the point, not a sphere, so the 48 is per axis.
        for (class_1308 boss : level.method_8390(class_1308.class,
                new class_238(around, around).method_1014(48), BossHelper::isBoss))
            PersistentData.of(boss).method_10544(COMBAT_TAG, level.method_8510());
    }

    /** Out-of-combat regeneration on the server: none while a valid target is
        within 48 blocks; otherwise heals unless a valid player is within 32
        blocks and the last combat was no more than 200 ticks ago. */
    public static void tickRegen(class_1308 boss, boolean allowed)
    {
        // Returns at once on the client, at full health, when dead, or when the caller disallows
        // regen.
        if (!allowed || boss.method_37908().field_9236
                || boss.method_6032() >= boss.method_6063() || boss.method_29504())
            return;
        // A valid target within 48 blocks means a fight: no regen.
        class_1309 target = boss.method_5968();
        // Squared distances avoid a square root: 48 * 48 = 2304.
        if (target != null && BossHelper.isValidVictim(target) && target.method_5858(boss) < 48 * 48)
            return;
        // A valid player within 32 blocks only blocks regen while combat is recent.
        boolean playerNear = false;
        for (class_1657 p : boss.method_37908().method_18456())
            if (BossHelper.isValidVictim(p) && p.method_5858(boss) < 32 * 32)
            {
                playerNear = true;
                break;
            }
        // A tag that reads as 0 means quiet once game time passes 200.
        long last = PersistentData.of(boss).method_10537(COMBAT_TAG);
        // 200 ticks is 10 seconds. At 0.25 per tick that is 5 HP per second once regen starts.
        boolean quiet = boss.method_37908().method_8510() - last > 200;
        if (!playerNear || quiet)
            boss.method_6025(REGEN_PER_TICK);
    }

    public static boolean healedPast(class_1308 boss, float threshold)
    {
        // Needs threshold plus 10% of max health: max 300, threshold 150 gives 180.
        return boss.method_6032() >= threshold + boss.method_6063() * 0.1f;
    }

    /** Keeps the boss still; every 10 ticks looks for a valid, visible player
        within 18 blocks. Returns false (and targets that player) once one is
        found, true while still dormant. */
    public static boolean tickDormant(class_1308 boss)
    {
        // Stops pathing, clears horizontal motion and keeps only downward vertical motion, so the
        // boss can fall but never rise. With no gravity, vertical motion is zeroed too.
        boss.method_5942().method_6340(); // stop pathing
        class_243 v = boss.method_18798();
        boss.method_18800(0, boss.method_5740() ? 0 : Math.min(0, v.field_1351), 0);
        // The player scan runs only on ticks where age is a multiple of 10.
        if (boss.field_6012 % 10 != 0) return true;
        for (class_1657 p : boss.method_37908().method_18456())
        {
            if (isValidVictim(p) && p.method_5858(boss) < 18 * 18 && boss.method_6057(p))
            {
                boss.method_5980(p);
                return false;
            }
        }
        return true;
    }

    /** Alive, not an ally, and not a creative or spectator player. */
    public static boolean isValidVictim(class_1297 e)
    {
        if (!e.method_5805() || isAlly(e)) return false;
        if (e instanceof class_1657 p)
            return !p.method_7337() && !p.method_7325();
        return true;
    }

    /**
     * Finds the standing-surface top below (x, fromY, z) by downward SHAPE scan:
     * the topmost collidable face at or below fromY.
     * Returns fallback when nothing collidable is found within depth blocks.
     */
    public static double groundBelow(class_1937 level, double x, double fromY,
                                     double z, int depth, double fallback)
    {
        // Coordinates are floored to the block containing the point.
        class_2338.class_2339 pos = new class_2338.class_2339(x, fromY, z);
        for (int i = 0; i < depth; i++)
        {
            class_2680 state = level.method_8320(pos);
            class_265 shape = state.method_26220(level, pos);
            if (!shape.method_1110())
            {
                double top = pos.method_10264() + shape.method_1105(class_2350.class_2351.field_11052);
                // A block whose top rises above fromY is skipped. From 64.3 inside a block topped
                // at 65, the search moves down; 0.01 lets a face just under fromY count. Any depth
                // of zero or less returns fallback.
                if (top <= fromY + 0.01) return top; // the highest standing surface
            }
            pos.method_10098(class_2350.field_11033);
            // Stops once below the world's bottom Y.
            if (pos.method_10264() < level.method_31607()) break;
        }
        return fallback;
    }

    /**
     * The position of the first collidable block at or below start within depth
     * blocks, or null if none is found. Pure world read.
     */
    public static class_2338 solidBelow(class_1937 level,
                                        class_2338 start, int depth)
    {
        class_2338.class_2339 pos = start.method_25503();
        for (int i = 0; i < depth; i++)
        {
            // Any non-empty collision shape counts, partial ones included. The start block itself
            // is checked first.
            if (!level.method_8320(pos).method_26220(level, pos).method_1110())
                return pos.method_10062();
            pos.method_10098(class_2350.field_11033);
            if (pos.method_10264() < level.method_31607()) break;
        }
        return null;
    }

    /**
     * True if the state is not air and is in #minecraft:sand or its block id
     * path contains "sand".
     */
    public static boolean isSandy(class_2680 state)
    {
        if (state.method_26215()) return false;
        if (state.method_26164(class_3481.field_15466)) return true;
        class_2960 key =
                class_7923.field_41175.method_10221(state.method_26204());
        // Any id path containing "sand" matches, so a path like "sandstone" also counts.
        return key != null && key.method_12832().contains("sand"); // mod-added sand blocks
    }
}
