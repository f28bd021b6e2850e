/*
 * Staff whose use puts it on cooldown, then on the server spawns three eye entities with indexes
 * 0, 1 and 2, plays an opening sound and a quieter whisper, bursts two sets of particles above the
 * player's head and costs one point of durability. Its tooltip adds two description lines above
 * the inherited ones.
 */
package com.nortevex.bossmadness.item;

import com.nortevex.bossmadness.entity.StaffEyeEntity;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

public class ThousandEyesStaffItem extends class_1792 {

    /**
     * 800 ticks is 40 seconds at 20 ticks per second.
     */
    public static final int COOLDOWN = 800; // 40 seconds

    public ThousandEyesStaffItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Set before the side check, so client and server both record the cooldown.
        player.method_7357().method_7906(this, COOLDOWN);

        // Entities, sounds, particles and durability loss happen on the server only.
        if (!level.field_9236) {
            // Spawn 3 eye entities, each given its index
            for (int i = 0; i < 3; i++) {
                // Each eye gets its own index, so the three are told apart.
                StaffEyeEntity eye = new StaffEyeEntity(level, player, i);
                level.method_8649(eye);
            }

            // Open sound
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    ModSounds.TE_EYE_OPEN.get(), class_3419.field_15248, 1.0F, 1.0F);

            // Whisper
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    ModSounds.TE_WHISPER.get(), class_3419.field_15248, 0.6F, 1.0F);

            // Particle burst above the player
            ((class_3218) level).method_14199(
                    class_2398.field_11233,
                    player.method_23317(), player.method_23318() + player.method_17682() + 0.3, player.method_23321(),
                    24,
                    0.8, 0.2, 0.8, 0.05);
            ((class_3218) level).method_14199(
                    StaffEyeEntity.RED,
                    player.method_23317(), player.method_23318() + player.method_17682() + 0.3, player.method_23321(),
                    16,
                    0.8, 0.2, 0.8, 0.0);

            // Takes one durability point from the stack in the slot matching the hand used.
            stack.method_7970(1, player, class_1309.method_56079(hand));
        }

        // Swings on both sides regardless of what the server did.
        player.method_6104(hand);
        // Always reports success, passing whether this is the client side.
        return class_1271.method_29237(stack, level.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx,
                            List<class_2561> tooltip, class_1836 flag) {
        // Two lines in different colours, placed before anything super adds.
        tooltip.add(class_2561.method_43471("item.bossmadness.thousand_eyes_staff.desc1")
                .method_27692(class_124.field_1079));
        tooltip.add(class_2561.method_43471("item.bossmadness.thousand_eyes_staff.desc2")
                .method_27692(class_124.field_1080));
        super.method_7851(stack, ctx, tooltip, flag);
    }
}
