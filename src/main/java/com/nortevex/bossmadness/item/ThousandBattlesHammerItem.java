package com.nortevex.bossmadness.item;

import com.nortevex.bossmadness.util.PersistentData;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2680;

/**
 * The Thousand-Battles Hammer:
 *
 *   • Right-click on ground (not in water): leaps in the direction you're facing,
 *     with fall damage cancelled until you land.
 *
 *   • Landing slam — on touchdown after the leap it damages and knocks back
 *     everything within 4.5 blocks.
 *
 * The leap detection and slam are driven by {@link #onPlayerTick} and the
 * fall cancelling by {@link #cancelsFall}.
 * The leap state lives in persistent data with an accompanying safety timeout.
 */
public class ThousandBattlesHammerItem extends class_1829 {

	/**
	 * The stored value is the game time of the launch, and the tag being present is what marks the
	 * player as mid-leap.
	 */
	private static final String LEAP_TAG = "bossmadness_hammer_leap";

    /**
     * 160 ticks is 8 seconds at 20 ticks per second.
     */
    public static final int COOLDOWN = 160;
    
    /**
     * Horizontal reach of the slam in blocks. It also scales the damage falloff.
     */
    private static final double RADIUS = 4.5;
    private static final float SLAM_DAMAGE = 12.0F;

    public ThousandBattlesHammerItem(class_1832 tier, class_1792.class_1793 props) {
        super(tier, props);
    }

    @Override
    public net.minecraft.class_1271<class_1799> method_7836(class_1937 level, class_1657 player, net.minecraft.class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Leaping needs ground contact and no water. This check runs on both client and server.
        if (!player.method_24828() || player.method_5799()) {
            return net.minecraft.class_1271.method_22430(stack);
        }

        class_243 look = player.method_5720();
        // The look vector is flattened to the horizontal plane. Looking straight up or down leaves
        // a length under 0.01, so the direction falls back to zero and the leap goes straight up.
        class_243 dir = new class_243(look.field_1352, 0.0, look.field_1350);
        dir = dir.method_1027() < 1.0E-4 ? class_243.field_1353 : dir.method_1029();
        final double HORIZ = 1.15, UP = 0.78;
        // Facing due east, the launch velocity is (1.15, 0.78, 0). The velocity is set rather than
        // added, so earlier motion is discarded.
        player.method_18800(dir.field_1352 * HORIZ, UP, dir.field_1350 * HORIZ);
        player.field_6007 = true;
        // The cooldown is applied on both sides, so the client shows it without waiting for the
        // server.
        player.method_7357().method_7906(this, COOLDOWN);
        
        if (!level.field_9236) {
            // The launch time is recorded only on the server, because onPlayerTick ignores the
            // client.
            PersistentData.of(player).method_10544(LEAP_TAG, level.method_8510());
            // Sync the launch velocity to the client.
            player.field_6037 = true;
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            		net.minecraft.class_3417.field_14733, net.minecraft.class_3419.field_15248, 0.6F, 1.3F);
            ((net.minecraft.class_3218) level).method_14199(net.minecraft.class_2398.field_11204,
            		player.method_23317(), player.method_23318() + 0.1, player.method_23321(),
                    10, 0.4, 0.05, 0.4, 0.03);
            
        }
        return net.minecraft.class_1271.method_29237(stack, level.field_9236);
    }

    /** Knocks the target away from the attacker. */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Knockback uses the reversed attacker-to-target offset, so the target is pushed away from
        // the attacker.
        class_243 delta = target.method_19538().method_1020(attacker.method_19538());
        target.method_6005(0.5, -delta.field_1352, -delta.field_1350);
        return super.method_7873(stack, target, attacker);
    }

    /** Detects the landing after a leap and slams. */
    public static void onPlayerTick(class_1657 p) {
        if (p.method_37908().field_9236) {
        	return;
        	}
        // Without the tag this returns early, so the cost for a player who is not leaping is one
        // lookup.
        if (!PersistentData.of(p).method_10545(LEAP_TAG)) return;
        long age = p.method_37908().method_8510() - PersistentData.of(p).method_10537(LEAP_TAG);
        // Fall distance is zeroed every tick while the tag is set, so the landing deals no fall
        // damage.
        p.field_6017 = 0;
        // Safety timeout — never leave the leap flag set forever (water, stuck...).
        if (age > 80L || p.method_5799()) {
        	PersistentData.of(p).method_10551(LEAP_TAG);
        	return;
        	}
        // Skip the first few ticks (we haven't cleared the ground yet) then detect contact.
        if (age > 3L && p.method_24828()) {
            // The tag is cleared before the slam, so one landing slams only once.
            PersistentData.of(p).method_10551(LEAP_TAG);
            slam((net.minecraft.class_3218) p.method_37908(), p);
        }
    }

    /** Whether fall damage should be cancelled for {@code e} mid-leap. */
    public static boolean cancelsFall(class_1309 e) {
        // True for as long as the tag remains, including the ticks before the timeout clears it.
        return PersistentData.of(e).method_10545(LEAP_TAG);
    }

    private static void slam(net.minecraft.class_3218 level, class_1657 p) {
        class_243 at = p.method_19538();
        // Shockwave feedback — two sounds, an impact particle and a ring of ground particles.
        level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
                net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.0F, 0.5F);
        level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
                net.minecraft.class_3417.field_15152.comp_349(), net.minecraft.class_3419.field_15248, 0.7F, 0.8F);
        level.method_14199(net.minecraft.class_2398.field_11236, at.field_1352, at.field_1351 + 0.3, at.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        // The block is sampled half a block below the feet. Air there skips the ring of particles.
        class_2680 ground = level.method_8320(net.minecraft.class_2338.method_49637(at.field_1352, at.field_1351 - 0.5, at.field_1350));
        if (!ground.method_26215()) {
            for (int i = 0; i < 24; i++) {
                // 24 points spaced 15 degrees apart on a circle of radius 2.5.
                double a = (i / 24.0) * Math.PI * 2.0;
                level.method_14199(new net.minecraft.class_2388(net.minecraft.class_2398.field_11217, ground),
                        at.field_1352 + Math.cos(a) * 2.5, at.field_1351 + 0.1, at.field_1350 + Math.sin(a) * 2.5, 3, 0.4, 0.1, 0.4, 0.15);
            }
        }

        // The box reaches 4.5 blocks sideways but only 1.5 blocks up and down, and the distance
        // test then trims it to a sphere. The filter leaves out the player, dead entities, armor
        // stands, teammates and pets owned by the player.
        List<class_1309> hit = level.method_8390(class_1309.class,
        		p.method_5829().method_1009(RADIUS, 1.5, RADIUS),
                e -> e != p && e.method_5805() && !(e instanceof net.minecraft.class_1531)
                        && !e.method_5722(p)
                        && !(e instanceof net.minecraft.class_1321 t && t.method_6171(p))
                        && e.method_5858(p) <= RADIUS * RADIUS);
        for (class_1309 e : hit) {
            double d = Math.sqrt(e.method_5858(p));
            // d runs from 0 to 4.5. Damage is 12 at 0, 9 at 2.25 and 6 at 4.5.
            float dmg = (float) (SLAM_DAMAGE * (1.0 - 0.5 * d / RADIUS)); // falloff: 12 near, 6 at the edge
            // Knockback applies only when the damage was accepted.
            if (e.method_5643(level.method_48963().method_48802(p), dmg)) {
                class_243 k = e.method_19538().method_1020(at);
                class_243 h = new class_243(k.field_1352, 0, k.field_1350);
                // A target standing on the landing point gets no horizontal push, only the 0.55
                // lift.
                h = h.method_1027() < 1.0E-4 ? class_243.field_1353 : h.method_1029();
                // The push is added to the target's current velocity rather than replacing it.
                e.method_18799(e.method_18798().method_1031(h.field_1352 * 0.9, 0.55, h.field_1350 * 0.9));
                e.field_6037 = true;
            }
        }
        
        // Landing wear on the hammer itself.
        
        class_1799 held = p.method_6047();
        // Only a hammer still in the main hand takes wear. The 2 points are charged even when
        // nothing was hit.
        if (held.method_7909() instanceof ThousandBattlesHammerItem) {
        	held.method_7970(2, p, net.minecraft.class_1304.field_6173);
        	}
    }

    @Override
    public void method_7851(class_1799 stack, net.minecraft.class_1792.class_9635 context, java.util.List<net.minecraft.class_2561> tooltip, net.minecraft.class_1836 flag) {
        tooltip.add(net.minecraft.class_2561.method_43471("item.bossmadness.thousand_battles_hammer.desc1").method_27692(net.minecraft.class_124.field_1065));
        tooltip.add(net.minecraft.class_2561.method_43471("item.bossmadness.thousand_battles_hammer.desc2").method_27692(net.minecraft.class_124.field_1080));
        // The base tooltip lines follow the two custom lines.
        super.method_7851(stack, context, tooltip, flag);
    }
}
