// Stand-in host player actions.
package standin;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_5134;

/**
 * Stand-in host player actions: what a player's client asks the server to do, run as the game runs it (attacking an
 * entity, using the held item, swinging a hand, breaking a block). The inventory tick runs in the player's own tick.
 */
public final class PlayerActions {
    private PlayerActions() {
    }

    /**
     * A hit on an entity: the attack damage attribute (with the held item's modifiers) as a player attack; when it
     * lands on a living entity, the held item's postHit follows. Answers whether the hit landed.
     */
    public static boolean attack(class_1657 player, class_1297 target) {
        player.updateHeldModifiers();
        class_1799 held = player.method_6047();
        float amount = (float) player.method_45325(class_5134.field_23721);
        boolean hit = target.method_5643(player.method_48923().method_48802(player), amount);
        if (hit && target instanceof class_1309 living && !held.method_7960()) {
            held.method_7909().method_7873(held, living, player);
        }
        return hit;
    }

    /** Uses the stack in a hand: refused (a pass) while its item is cooling down; the result's stack goes back in the hand. */
    public static class_1271<class_1799> use(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || player.method_7357().isCoolingDown(stack.method_7909())) {
            return class_1271.method_22430(stack);
        }
        class_1271<class_1799> result = stack.method_7909().method_7836(player.method_37908(), player, hand);
        if (result.getValue() != stack) {
            player.setStackInHand(hand, result.getValue());
        }
        return result;
    }

    public static void swing(class_1657 player, class_1268 hand) {
        player.method_23667(hand, false);
    }

    /** Breaks a block as the player; after a break, the AFTER listeners run. Answers whether a block was broken. */
    public static boolean breakBlock(class_1657 player, class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (!world.method_8651(pos, !player.method_7337(), player)) {
            return false;
        }
        for (PlayerBlockBreakEvents.After listener : PlayerBlockBreakEvents.AFTER.listeners()) {
            listener.afterBlockBreak(world, player, pos, state, blockEntity);
        }
        return true;
    }
}
