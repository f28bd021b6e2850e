/*
 * Registers the mod's items, plus one armor material, in two registers under the bossmadness
 * namespace. Weapons, the staff, the bracer and the crown use their own item classes. Four music
 * discs are built by disc from a name, and six spawn eggs link entity holders from ModEntities
 * through TexturedEgg.
 */
package com.nortevex.bossmadness.registry;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.item.CrownOfGreedItem;
import com.nortevex.bossmadness.item.KnightSwordItem;
import com.nortevex.bossmadness.item.ModTiers;
import com.nortevex.bossmadness.item.SandKingBracerItem;
import com.nortevex.bossmadness.item.ThousandBattlesHammerItem;
import com.nortevex.bossmadness.item.ThousandEyesStaffItem;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_1829;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9793;

public class ModItems {
    /**
     * ITEMS is declared first because disc and every holder below call ITEMS.register during
     * static initialization.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(class_7924.field_41197, "bossmadness");
    public static final DeferredRegister<class_1741> ARMOR_MATERIALS =
            DeferredRegister.create(class_7924.field_48977, "bossmadness");

    public static final DeferredHolder<class_1741, class_1741> CROWN_MATERIAL =
            ARMOR_MATERIALS.register("crown_of_greed", CrownOfGreedItem::material);

    /**
     * ModTiers.SOUL_KNIGHT is passed both to the constructor and to class_1829.method_57394, so
     * changing the tier means changing both places. The hammer below follows the same rule with
     * ModTiers.THOUSAND_BATTLES.
     */
    public static final DeferredHolder<class_1792, class_1792> KNIGHT_SWORD = ITEMS.register("knight_sword",
            () -> new KnightSwordItem(ModTiers.SOUL_KNIGHT, new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_57348(class_1829.method_57394(
                            ModTiers.SOUL_KNIGHT, 3, -2.4f))));

    public static final DeferredHolder<class_1792, class_1792> THOUSAND_EYES_STAFF = ITEMS.register("thousand_eyes_staff",
            () -> new ThousandEyesStaffItem(new class_1792.class_1793()
                    .method_7895(250)
                    .method_7894(class_1814.field_8904)
                    .method_24359()));

    public static final DeferredHolder<class_1792, class_1792> THOUSAND_BATTLES_HAMMER = ITEMS.register("thousand_battles_hammer",
            () -> new ThousandBattlesHammerItem(ModTiers.THOUSAND_BATTLES, new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_57348(class_1829.method_57394(
                            ModTiers.THOUSAND_BATTLES, 7, -3.2f))));

    public static final DeferredHolder<class_1792, class_1792> SAND_KING_BRACER = ITEMS.register("sand_king_bracer",
            () -> new SandKingBracerItem(new class_1792.class_1793()
                    .method_7895(600)
                    .method_7894(class_1814.field_8904)
                    .method_24359()));

    /**
     * CROWN_MATERIAL.holder() is read inside the supplier, by which time that field has been
     * assigned. This ties the crown to the material registered under the same crown_of_greed name
     * in the other register.
     */
    public static final DeferredHolder<class_1792, class_1792> CROWN_OF_GREED = ITEMS.register("crown_of_greed",
            () -> new CrownOfGreedItem(CROWN_MATERIAL.holder(), new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7895(class_1738.class_8051.field_41934.method_56690(37))));

    /**
     * Each call registers music_disc_ plus the given name. MUSIC_DISC_OASIS, for example, becomes
     * music_disc_oasis and points at a song key built from BossMadness.id("oasis").
     */
    public static final DeferredHolder<class_1792, class_1792> MUSIC_DISC_WEALTH_THEORY = disc("wealth_theory");
    public static final DeferredHolder<class_1792, class_1792> MUSIC_DISC_INSIDE = disc("inside");
    public static final DeferredHolder<class_1792, class_1792> MUSIC_DISC_OASIS = disc("oasis");
    public static final DeferredHolder<class_1792, class_1792> MUSIC_DISC_GLORIOUS_BATTLE = disc("glorious_battle");

    /**
     * The six eggs cover exactly the six types built with class_1311.field_6302 in ModEntities.
     * Each supplier passes the holder itself rather than its value.
     */
    public static final DeferredHolder<class_1792, class_1792> LOCKED_KNIGHT_SPAWN_EGG = ITEMS.register("locked_knight_spawn_egg",
            () -> new TexturedEgg(ModEntities.LOCKED_KNIGHT, 0x3A3226, 0x6FE6FF));
    public static final DeferredHolder<class_1792, class_1792> SAND_KING_SPAWN_EGG = ITEMS.register("sand_king_spawn_egg",
            () -> new TexturedEgg(ModEntities.SAND_KING, 0xE8B83A, 0x2A63E0));
    public static final DeferredHolder<class_1792, class_1792> GREED_SPAWN_EGG = ITEMS.register("greed_spawn_egg",
            () -> new TexturedEgg(ModEntities.GREED, 0x272026, 0xFADC52));
    public static final DeferredHolder<class_1792, class_1792> WARRIOR_SPAWN_EGG = ITEMS.register("warrior_spawn_egg",
            () -> new TexturedEgg(ModEntities.WARRIOR, 0x2A2623, 0xFFA040));
    public static final DeferredHolder<class_1792, class_1792> THOUSAND_EYED_SPAWN_EGG = ITEMS.register("thousand_eyed_spawn_egg",
            () -> new TexturedEgg(ModEntities.THOUSAND_EYED, 0x09070D, 0xFF2440));
    public static final DeferredHolder<class_1792, class_1792> GUARDIAN_SOUL_SPAWN_EGG = ITEMS.register("guardian_soul_spawn_egg",
            () -> new TexturedEgg(ModEntities.GUARDIAN_SOUL, 0x8994A0, 0x5FD3FF));

    /**
     * The song key is built as soon as disc is called, during class initialization, and is
     * captured by the supplier; only the item construction is deferred.
     */
    private static DeferredHolder<class_1792, class_1792> disc(String name) {
        class_5321<class_9793> song = class_5321.method_29179(class_7924.field_52176, BossMadness.id(name));
        return ITEMS.register("music_disc_" + name, () -> new class_1792(new class_1792.class_1793()
                .method_7889(1)
                .method_7894(class_1814.field_8903)
                .method_60745(song)));
    }

    // Spawn egg whose texture is drawn untinted.
    static class TexturedEgg extends class_1826 {
        /**
         * Calls type.get() right away, so an egg may be constructed only after its entity holder
         * has produced a value. The egg suppliers above put this off by wrapping the constructor
         * in a lambda.
         */
        TexturedEgg(Supplier<? extends class_1299<? extends class_1308>> type, int primaryColor, int secondaryColor) {
            super(type.get(), primaryColor, secondaryColor, new class_1792.class_1793());
        }

        @Override
        public int method_8016(int tintIndex) {
            // The result ignores tintIndex and the two colors handed to the constructor, and is
            // the same value for every index asked.
            return 0xFFFFFF;
        }
    }
}
