package com.nortevex.bossmadness.item;

import com.nortevex.bossmadness.entity.BracerHandEntity;
import com.nortevex.bossmadness.util.PersistentData;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * The Sand King Bracer.
 *
 * <ul>
 *   <li><b>Held (main or off hand):</b> keeps a sand hand out, driven by
 *       {@link BracerHandEntity}.</li>
 *   <li><b>Left-click:</b> punches with that hand.</li>
 *   <li><b>Right-click:</b> slams the hand down.</li>
 *   <li><b>Shift + right-click:</b> tries to grab something with the hand.</li>
 * </ul>
 */
public class SandKingBracerItem extends class_1792 {

    /**
     * Ticks run at 20 per second. The punch cooldown is stored as a game time in persistent data,
     * while slam and grab use the item cooldown manager, so a punch never blocks a right-click.
     */
    public static final int PUNCH_CD = 14;   // ticks (0.7s)
    public static final int SLAM_CD = 50;    // ticks (2.5s)
    public static final int GRAB_CD = 100;   // ticks (5s)

    public SandKingBracerItem(class_1792.class_1793 props) {
        super(props);
    }

    /**
     * True if either hand holds a bracer, whatever slot the stack came from.
     */
    public static boolean isHolding(class_1657 p) {
        return p.method_6047().method_7909() instanceof SandKingBracerItem
                || p.method_6079().method_7909() instanceof SandKingBracerItem;
    }

    // Keep a rendered hand out while the bracer is held in either hand.
    @Override
    public void method_7888(class_1799 stack, net.minecraft.class_1937 level, net.minecraft.class_1297 entity, int slot, boolean selected) {
        // This runs on the server every inventory tick for each bracer stack, skips spectators and
        // only acts for the selected hotbar slot or the exact off-hand stack. ensure is therefore
        // called every tick while held.
        if (!level.field_9236 && entity instanceof class_1657 p && !p.method_7325()
                && (selected || p.method_6079() == stack)) {
            BracerHandEntity.ensure(p);
        }
    }

    /**
     * Always returns false, whether or not a punch starts.
     */
    public boolean onEntitySwing(class_1799 stack, class_1309 entity) {
        if (entity.method_37908().field_9236 || !(entity instanceof class_1657 p)) return false;
        // Only a swing with the bracer in the main hand punches.
        if (p.method_6047() != stack) return false;
        // The hand is ensured before the busy check, so a swing can bring the hand out even when
        // no punch follows.
        BracerHandEntity hand = BracerHandEntity.ensure(p);
        if (hand.busy()) return false;
        // Stores the next allowed time rather than the last punch. A punch at game time 1000
        // writes 1014, and swings are refused while the stored time is later than now.
        if (PersistentData.of(p).method_10537("bossmadness_bracer_punch") > p.method_37908().method_8510()) return false;
        PersistentData.of(p).method_10544("bossmadness_bracer_punch", p.method_37908().method_8510() + PUNCH_CD);
        // The cooldown is written before the punch starts, and nothing is written when the hand is
        // busy.
        hand.startPunch(p);
        // One point of wear per punch.
        stack.method_7970(1, p, class_1304.field_6173);
        return false;
    }

    @Override
    public net.minecraft.class_1271<class_1799> method_7836(class_1937 level, class_1657 p, net.minecraft.class_1268 handSlot) {
        class_1799 stack = p.method_5998(handSlot);
        // The client returns at once and all hand actions run on the server.
        if (level.field_9236) return net.minecraft.class_1271.method_22427(stack);
        BracerHandEntity hand = BracerHandEntity.ensure(p);

        // A busy hand refuses both slam and grab without setting a cooldown or using durability.
        if (hand.busy()) return net.minecraft.class_1271.method_22431(stack);

        if (p.method_5715()) {
            // A failed grab sets only a 10-tick retry cooldown and costs no durability.
            if (!hand.startGrab(p)) {
                // Grab failed — short cooldown before the next try.
                p.method_7357().method_7906(this, 10);
                return net.minecraft.class_1271.method_22431(stack);
            }
            p.method_7357().method_7906(this, GRAB_CD);
        } else {
            hand.startSlam(p);
            p.method_7357().method_7906(this, SLAM_CD);
        }
        // Wear goes to whichever hand triggered the use, main or off.
        stack.method_7970(1, p, net.minecraft.class_1309.method_56079(handSlot));
        return net.minecraft.class_1271.method_22428(stack);
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 repair) {
        // This repair item is accepted on top of whatever the base class allows.
        return repair.method_31574(class_1802.field_8695) || super.method_7878(stack, repair);
    }

    @Override
    public void method_7851(class_1799 stack, net.minecraft.class_1792.class_9635 context, java.util.List<net.minecraft.class_2561> tooltip, net.minecraft.class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.bossmadness.sand_king_bracer.desc").method_27692(net.minecraft.class_124.field_1065));
        tooltip.add(class_2561.method_43471("item.bossmadness.sand_king_bracer.lmb").method_27692(net.minecraft.class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.bossmadness.sand_king_bracer.rmb").method_27692(net.minecraft.class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.bossmadness.sand_king_bracer.shift").method_27692(net.minecraft.class_124.field_1080));
    }
}
