/*
 * Sword that, on a server-side hit by a player, launches a spirit entity along the player's look
 * direction and plays a sound. A per-player game-time stamp in persistent data limits this to once
 * per 20 ticks; the normal hit behaviour always runs afterwards.
 */
package com.nortevex.bossmadness.item;

import com.nortevex.bossmadness.entity.SwordSpiritEntity;
import com.nortevex.bossmadness.registry.ModSounds;
import com.nortevex.bossmadness.util.PersistentData;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3419;

public class KnightSwordItem extends class_1829 {

    /**
     * Key in the player's persistent data holding the game tick at which the next spirit may
     * launch.
     */
    private static final String CD_TAG = "bossmadness_spirit_cd";
    private static final int COOLDOWN_TICKS = 20;

    public KnightSwordItem(class_1832 tier, class_1792.class_1793 props) {
        super(tier, props);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Only the server spawns, and only player attackers qualify.
        if (!attacker.method_37908().field_9236 && attacker instanceof class_1657 player) {
            long gameTime = player.method_37908().method_8510();
            // A missing key reads as 0, so the first hit always fires.
            long cd = PersistentData.of(player).method_10537(CD_TAG);
            // A hit at tick 1000 stores 1020; hits from 1000 to 1019 do nothing extra and 1020
            // fires again.
            if (gameTime >= cd) {
                PersistentData.of(player).method_10544(CD_TAG, gameTime + COOLDOWN_TICKS);

                // One look vector sets both spawn offset and velocity.
                class_243 moveDir = player.method_5720();
                SwordSpiritEntity spirit = new SwordSpiritEntity(player.method_37908(), player);
                // Spawn point is 0.6 blocks ahead of the eyes and 0.25 lower.
                class_243 spawn = player.method_33571()
                        .method_1019(moveDir.method_1021(0.6))
                        .method_1031(0.0, -0.25, 0.0);
                spirit.method_5808(spawn.field_1352, spawn.field_1351, spawn.field_1350,
                        player.method_36454(), player.method_36455());
                // Starting velocity is 0.85 times the look vector.
                spirit.method_18799(moveDir.method_1021(0.85));
                player.method_37908().method_8649(spirit);

                // Passing null as the player sends the sound to everyone nearby, the attacker
                // included.
                player.method_37908().method_43128(null,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        ModSounds.SWORD_SPIRIT.get(),
                        class_3419.field_15248, 0.8F, 0.9F + player.method_59922().method_43057() * 0.2F);
            }
        }
        // Reached whether or not the cooldown allowed a spirit.
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx,
                            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.bossmadness.knight_sword.desc")
                .method_27692(class_124.field_1075));
        super.method_7851(stack, ctx, tooltip, flag);
    }
}
