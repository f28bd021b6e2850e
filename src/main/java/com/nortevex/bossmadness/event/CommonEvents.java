/*
 * Gameplay hooks for the mod, run on the server. register() attaches a block-break listener that
 * rolls temple pot loot, plus an end-of-tick loop that drives the hammer item for each player. The
 * remaining public statics are entry points that either return an adjusted damage value or act on
 * the entities they are given. The Crown of Greed logic is shared through wearsCrown: the ransom
 * in onDamage keeps its cooldown in the player's PersistentData as an absolute game time, while
 * onDrops adds bonus gold to kills by the wearer.
 */
package com.nortevex.bossmadness.event;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.BossHelper;
import com.nortevex.bossmadness.entity.GreedEntity;
import com.nortevex.bossmadness.entity.GuardianSoulEntity;
import com.nortevex.bossmadness.entity.LockedKnightEntity;
import com.nortevex.bossmadness.item.CrownOfGreedItem;
import com.nortevex.bossmadness.item.ThousandBattlesHammerItem;
import com.nortevex.bossmadness.registry.ModEffects;
import com.nortevex.bossmadness.registry.ModStructures;
import com.nortevex.bossmadness.util.PersistentData;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_8567;

/** Server/common gameplay hooks. */
public class CommonEvents {

    /**
     * PersistentData key holding the game time after which the ransom may fire again.
     */
    private static final String CROWN_CD = "bossmadness_crown_cd";
    /**
     * 1200 ticks, which is sixty seconds at 20 ticks per second.
     */
    private static final int CROWN_COOLDOWN = 20 * 60;   // ticks between crown ransoms
    /** Most gold a single crown ransom takes. */
    public static final int CROWN_MAX_GOLD = 8;

    public static void register() {
        // Sand-temple loot when suspicious sand is broken.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, be) ->
                onBreak(level, pos, state));
        // per-player hammer tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs once per online player at the end of each server tick.
            for (class_3222 p : server.method_3760().method_14571()) {
                ThousandBattlesHammerItem.onPlayerTick(p);
            }
        });
    }

    /** Soul Bound: a jump gives no lift and no horizontal push. */
    public static void onJump(class_1309 e) {
        if (e.method_6059(ModEffects.SOUL_BOUND.holder())) {
            class_243 v = e.method_18798();
            // Zeroes horizontal and upward motion but keeps a fall: (0.3, 0.42, 0.1) becomes (0,
            // 0, 0), while (0.3, -0.2, 0) becomes (0, -0.2, 0).
            e.method_18800(0.0, Math.min(0.0, v.field_1351), 0.0);
        }
    }

    /** Damage multiplier for hits dealt by Greed. */
    public static final float GREED_DAMAGE_MUL = 1.7f;
    /** Damage multiplier for hits dealt by the Locked Knight. */
    public static final float KNIGHT_DAMAGE_MUL = 1.5f;

    /** Marks boss combat and scales damage dealt by bosses. Returns the final damage. */
    public static float onHurt(class_1309 victim, class_1282 source, float amount) {
        // On the client the damage is returned untouched, so marking and scaling happen only on
        // the server.
        if (victim.method_37908().field_9236) return amount;
        class_1297 src = source.method_5529();
        class_1297 direct = source.method_5526();

        // Any hit involving an ally marks combat at the victim's position.
        if (fight(victim) || fight(src) || fight(direct)) {
            BossHelper.markCombat(victim.method_37908(), victim.method_19538());
        }

        // Bosses hit harder, with direct and projectile attacks alike.
        if (src instanceof GreedEntity) amount *= GREED_DAMAGE_MUL;
        // The multipliers key on the attacker rather than the direct entity, so projectiles are
        // scaled too. For example, 10 damage from Greed becomes 17, and from the Locked Knight 15.
        if (src instanceof LockedKnightEntity) amount *= KNIGHT_DAMAGE_MUL;
        return amount;
    }

    private static boolean fight(class_1297 e) {
        // Allies count as combat except GuardianSoulEntity. The null check covers sources with no
        // entity.
        return e != null && BossHelper.isAlly(e) && !(e instanceof GuardianSoulEntity);
    }

    private static boolean wearsCrown(class_1309 e) {
        // Only the head slot is checked.
        return e.method_6118(class_1304.field_6169).method_7909() instanceof CrownOfGreedItem;
    }

    /** Crown of Greed: kills by its wearer may drop bonus gold. */
    public static void onDrops(class_1309 dead, class_1282 source) {
        if (!(source.method_5529() instanceof class_1657 p) || !wearsCrown(p)) return;
        if (dead instanceof class_1657) return; // no bonus for player kills
        class_5819 r = dead.method_59922();
        class_1799 bonus = class_1799.field_8037;
        // One roll picks the tier: below 0.05 gives 1–2 of the item hasGold looks for, from 0.05
        // up to 0.30 gives 1–4 of the other gold item, and the remaining 70% drops nothing.
        float roll = r.method_43057();
        if (roll < 0.05f) bonus = new class_1799(class_1802.field_8695, 1 + r.method_43048(2));
        else if (roll < 0.30f) bonus = new class_1799(class_1802.field_8397, 1 + r.method_43048(4));
        if (bonus.method_7960()) return;
        // The bonus spawns as a separate item entity half a block above the body.
        dead.method_37908().method_8649(new class_1542(dead.method_37908(), dead.method_23317(), dead.method_23318() + 0.5,
                dead.method_23321(), bonus));
        if (dead.method_37908() instanceof class_3218 sl) {
            sl.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8397)),
                    dead.method_23317(), dead.method_23318() + 0.8, dead.method_23321(), 8, 0.3, 0.3, 0.3, 0.1);
        }
    }

    /**
     * Crown of Greed: at or below 30% HP after a hit, a gold ransom is taken for Absorption &
     * regeneration, and a lethal hit leaves the wearer at 1 health. Returns the (possibly
     * softened) incoming damage.
     */
    public static float onDamage(class_1657 p, float damage) {
        if (p.method_37908().field_9236 || !wearsCrown(p)) return damage;
        // Projected health after the hit. With 20 max health, the ransom can only trigger once
        // this is 6 or lower.
        float after = p.method_6032() - damage;
        if (after > p.method_6063() * 0.3F || !hasGold(p)) return damage;
        long now = p.method_37908().method_8510();
        // The stored value is an absolute game time, so the ransom stays blocked until now reaches
        // it.
        if (PersistentData.of(p).method_10537(CROWN_CD) > now) return damage;

        int eaten = 0;
        // Takes gold from slots in inventory order until CROWN_MAX_GOLD is reached. For example,
        // stacks of 3 and 10 give up 3 and then 5.
        for (int i = 0; i < p.method_31548().method_5439() && eaten < CROWN_MAX_GOLD; i++) {
            class_1799 s = p.method_31548().method_5438(i);
            if (s.method_31574(class_1802.field_8695)) {
                int take = Math.min(CROWN_MAX_GOLD - eaten, s.method_7947());
                s.method_7934(take);
                eaten += take;
            }
        }
        // If no gold was taken, neither the cooldown nor the effects are applied.
        if (eaten == 0) return damage;
        PersistentData.of(p).method_10544(CROWN_CD, now + CROWN_COOLDOWN);
        // The amplifier grows with the gold eaten, clamped to 0..4: 8 gold gives 8/2-1 = 3, and 1
        // to 3 gold gives 0.
        p.method_6092(new class_1293(class_1294.field_5898, 500, Math.min(4, Math.max(0, eaten / 2 - 1))));
        // Lasts (4 + eaten) seconds, which is 240 ticks for 8 gold, at amplifier 2 from 6 gold
        // upward and 1 otherwise.
        p.method_6092(new class_1293(class_1294.field_5924, (4 + eaten) * 20,
                eaten >= 6 ? 2 : 1));
        // A lethal hit is cut to leave exactly 1 health: at health 5, 9 damage becomes 4.
        if (after <= 0.0F) damage = Math.max(0.0F, p.method_6032() - 1.0F);
        p.method_37908().method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_22263,
                class_3419.field_15248, 1.0F, 0.7F);
        p.method_37908().method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(),
                class_3417.field_14761.comp_349(), class_3419.field_15248, 1f, 0.6f);
        if (p.method_37908() instanceof class_3218 sl) {
            sl.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8695)),
                    p.method_23317(), p.method_23318() + 1.0, p.method_23321(), 30, 0.5, 0.6, 0.5, 0.15);
            sl.method_14199(class_2398.field_29643, p.method_23317(), p.method_23318() + 1.0, p.method_23321(),
                    20, 0.6, 0.8, 0.6, 0.05);
        }
        // The true flag shows the message in the action bar rather than in chat.
        p.method_7353(class_2561.method_43469("message.bossmadness.crown_ransom", eaten), true);
        return damage;
    }

    /** Suspicious sand broken inside the sand temple drops the temple's pot loot. */
    private static void onBreak(class_1937 level, class_2338 pos, class_2680 state) {
        // Acts only in server levels and only for the one block type this hook targets.
        if (!(level instanceof class_3218 sl) || !state.method_27852(class_2246.field_42752)) return;
        // Looks up the temple in the structure registry. A missing entry ends the hook.
        var temple = sl.method_30349().method_30530(class_7924.field_41246)
                .method_29107(ModStructures.TEMPLE_KEY);
        if (temple == null) return;
        var start = sl.method_27056().method_38854(pos, temple);
        // A start that is not valid means the broken block lies outside any temple.
        if (!start.method_16657()) return;
        class_52 table = sl.method_8503().method_58576()
                .method_58295(class_5321.method_29179(class_7924.field_50079, BossMadness.id("pots/sand_temple")));
        // The loot parameters carry only the block's centre as their origin.
        class_8567 params = new class_8567.class_8568(sl)
                .method_51874(class_181.field_24424, class_243.method_24953(pos))
                .method_51875(class_173.field_1179);
        // Each generated stack is dropped at the broken block's position.
        for (class_1799 s : table.method_51878(params)) class_2248.method_9577(sl, pos, s);
    }

    private static boolean hasGold(class_1657 p) {
        // True if the inventory holds the item in any amount.
        return p.method_31548().method_7379(new class_1799(class_1802.field_8695));
    }
}
