// Stand-in for the game's PlayerEntity (class_1657).
package net.minecraft;

import java.util.*;

/**
 * Stand-in for the game's PlayerEntity (class_1657): a living entity with an inventory (the main hand is the
 * selected hotbar slot), armor and off-hand slots, item cooldowns, a creative flag and the messages it was sent.
 * Each tick its cooldowns count down, its held item's attribute modifiers apply, and every stack it carries gets
 * its inventory tick.
 */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();
    private final List<class_2561> actionBar = new ArrayList<>();
    private final List<class_2561> chat = new ArrayList<>();
    private boolean creative;
    private int shieldDisabledTicks;
    private class_1799 modifiersFrom = class_1799.field_8037;

    protected class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
        this.addAttribute(class_5134.field_23721, 1.0);
        this.addAttribute(class_5134.field_23719, 0.1);
    }

    public class_1661 method_31548() {  // getInventory
        return this.inventory;
    }

    public class_1796 method_7357() {  // getItemCooldownManager
        return this.cooldowns;
    }

    public boolean method_7337() {  // isCreative
        return this.creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean method_7256(class_1657 other) {  // shouldDamagePlayer
        return true;
    }

    /** Keeps the message: an action-bar one when overlay, else a chat one. */
    public void method_7353(class_2561 message, boolean overlay) {  // sendMessage
        (overlay ? this.actionBar : this.chat).add(message);
    }

    public List<class_2561> getActionBarMessages() {
        return this.actionBar;
    }

    // ---- equipment: the main hand is the selected slot

    @Override
    public class_1799 method_6118(class_1304 slot) {  // getEquippedStack
        return slot == class_1304.field_6173 ? this.inventory.method_5438(this.inventory.selectedSlot) : super.method_6118(slot);
    }

    @Override
    public void equipStack(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            this.inventory.method_5447(this.inventory.selectedSlot, stack);
        } else {
            super.equipStack(slot, stack);
        }
    }

    /** Puts the held stack's attribute modifiers on the player (and takes the last held one's off). */
    public void updateHeldModifiers() {
        class_1799 held = this.method_6047();
        if (held == this.modifiersFrom) {
            return;
        }
        this.applyModifiers(this.modifiersFrom, false);
        this.applyModifiers(held, true);
        this.modifiersFrom = held;
    }

    private void applyModifiers(class_1799 stack, boolean add) {
        if (stack.method_7960() || stack.method_7909().getAttributeModifiers() == null) {
            return;
        }
        for (class_9285.Entry e : stack.method_7909().getAttributeModifiers().modifiers()) {
            class_1324 instance = this.method_5996(e.attribute());
            if (instance != null) {
                if (add) {
                    instance.addModifier(new class_1322(e.id(), e.amount(), e.operation()));
                } else {
                    instance.removeModifier(e.id());
                }
            }
        }
    }

    // ---- shield

    @Override
    public boolean method_6039() {  // isBlocking
        return super.method_6039() && this.shieldDisabledTicks <= 0;
    }

    /** The shield cannot block for 100 ticks. */
    public void method_7284() {  // disableShield
        this.shieldDisabledTicks = 100;
    }

    public boolean isShieldDisabled() {
        return this.shieldDisabledTicks > 0;
    }

    // ---- damage

    @Override
    public boolean method_5679(class_1282 source) {  // isInvulnerableTo
        return super.method_5679(source) || this.creative && !source.method_48789(class_8103.field_42242);
    }

    /** The living body again: the mod's PlayerMixin targets this class's own call to method_6033. */
    @Override
    protected void method_6074(class_1282 source, float amount) {  // applyDamage
        if (this.method_5679(source)) {
            return;
        }
        amount = this.absorb(amount);
        if (amount != 0.0F) {
            this.method_6033(this.method_6032() - amount);
        }
    }

    @Override
    protected boolean method_27071() {  // shouldDropLoot
        return false;
    }

    /** A dead player stays in the world (there is no respawn in the stand-in); only the death ticks count. */
    @Override
    protected void method_6108() {  // updatePostDeath
        this.field_6213++;
    }

    // ---- ticking

    @Override
    public void method_5773() {  // tick
        super.method_5773();
        this.cooldowns.update();
        if (this.shieldDisabledTicks > 0) {
            this.shieldDisabledTicks--;
        }
        this.updateHeldModifiers();
        this.inventoryTick();
    }

    /** The inventory tick of every stack carried: main slots (selected = the held slot), armor, off hand. */
    private void inventoryTick() {
        for (int i = 0; i < this.inventory.method_5439(); i++) {
            class_1799 stack = this.inventory.method_5438(i);
            if (!stack.method_7960()) {
                stack.method_7909().method_7888(stack, this.method_37908(), this, i, i == this.inventory.selectedSlot);
            }
        }
        class_1304[] armor = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
        for (int i = 0; i < armor.length; i++) {
            class_1799 stack = this.method_6118(armor[i]);
            if (!stack.method_7960()) {
                stack.method_7909().method_7888(stack, this.method_37908(), this, i, false);
            }
        }
        class_1799 off = this.method_6079();
        if (!off.method_7960()) {
            off.method_7909().method_7888(off, this.method_37908(), this, 0, false);
        }
    }
}
