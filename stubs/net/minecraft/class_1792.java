// Stand-in for the game's Item (class_1792).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's Item (class_1792): an item kind with its settings and its use, hit and tick hooks. */
public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;
    private final class_1814 rarity;
    private final boolean fireproof;
    private final class_9285 attributeModifiers;
    private final class_5321<class_9793> jukeboxSong;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
        this.fireproof = settings.fireproof;
        this.attributeModifiers = settings.attributeModifiers;
        this.jukeboxSong = settings.jukeboxSong;
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    public class_9285 getAttributeModifiers() {
        return this.attributeModifiers;
    }

    /** The song a jukebox plays for this item, or null. */
    public class_5321<class_9793> getJukeboxSong() {
        return this.jukeboxSong;
    }

    /**
     * In this stub, use always hands back the held stack through class_1271.method_22430 and
     * starts no action, unlike the game's Item, which starts eating a held food item before it
     * falls back to passing.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {  // use
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {  // appendTooltip
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {  // postHit
        return false;
    }

    public boolean method_7878(class_1799 stack, class_1799 ingredient) {  // canRepair
        return false;
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {  // inventoryTick
    }

    /** The item's registry id, or null when unregistered. */
    public class_2960 id() {
        return class_7923.get(class_7924.field_41197).method_10221(this);
    }

    @Override
    public String toString() {
        class_2960 id = id();
        return id != null ? id.toString() : getClass().getSimpleName();
    }

    /** Stand-in for the game's Item$Settings (class_1792$class_1793). */
    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;
        private class_1814 rarity = class_1814.field_8906;
        private boolean fireproof;
        private class_9285 attributeModifiers;
        private class_5321<class_9793> jukeboxSong;

        public class_1793() {
        }

        public class_1792.class_1793 method_24359() {  // fireproof
            this.fireproof = true;
            return this;
        }

        public class_1792.class_1793 method_57348(class_9285 modifiers) {  // attributeModifiers
            this.attributeModifiers = modifiers;
            return this;
        }

        public class_1792.class_1793 method_60745(class_5321<class_9793> song) {  // jukeboxPlayable
            this.jukeboxSong = song;
            return this;
        }

        public class_1792.class_1793 method_7889(int count) {  // maxCount
            this.maxCount = count;
            return this;
        }

        public class_1792.class_1793 method_7894(class_1814 rarity) {  // rarity
            this.rarity = rarity;
            return this;
        }

        public class_1792.class_1793 method_7895(int damage) {  // maxDamage
            this.maxDamage = damage;
            this.maxCount = 1;
            return this;
        }
    }

    /** Stand-in for the game's Item$TooltipContext (class_1792$class_9635). */
    public interface class_9635 {
        class_1792.class_9635 DEFAULT = new class_9635() { };
    }
}
