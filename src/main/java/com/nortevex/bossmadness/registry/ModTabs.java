/*
 * Builds one item group in the TABS register and hooks three Fabric entry events so the same
 * fifteen items also appear in three class_7706 tabs. Both paths read items through ModItems
 * holders inside lambdas, so no item is fetched until a lambda runs. The item lists are written
 * out twice and must be kept in step by hand.
 */
package com.nortevex.bossmadness.registry;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7706;
import net.minecraft.class_7924;

public class ModTabs {
    public static final DeferredRegister<class_1761> TABS =
            DeferredRegister.create(class_7924.field_44688, "bossmadness");

    /**
     * The title is built from the "itemGroup.bossmadness" key via class_2561.method_43471. The
     * icon sits inside a supplier, so ModItems.KNIGHT_SWORD is read only when that supplier is
     * called.
     */
    public static final DeferredHolder<class_1761, class_1761> MAIN =
            TABS.register("main", () -> FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.bossmadness"))
                    .method_47320(() -> new class_1799(ModItems.KNIGHT_SWORD.get()))
                    .method_47317((params, out) -> {
                        // Spawn eggs
                        out.method_45421(ModItems.LOCKED_KNIGHT_SPAWN_EGG.get());
                        // Entries are added in the order written: six spawn eggs, then five
                        // weapons and armor pieces, then four discs.
                        out.method_45421(ModItems.SAND_KING_SPAWN_EGG.get());
                        out.method_45421(ModItems.GREED_SPAWN_EGG.get());
                        out.method_45421(ModItems.GUARDIAN_SOUL_SPAWN_EGG.get());
                        out.method_45421(ModItems.WARRIOR_SPAWN_EGG.get());
                        out.method_45421(ModItems.THOUSAND_EYED_SPAWN_EGG.get());
                        // Weapons & armor
                        out.method_45421(ModItems.KNIGHT_SWORD.get());
                        out.method_45421(ModItems.SAND_KING_BRACER.get());
                        out.method_45421(ModItems.CROWN_OF_GREED.get());
                        out.method_45421(ModItems.THOUSAND_BATTLES_HAMMER.get());
                        out.method_45421(ModItems.THOUSAND_EYES_STAFF.get());
                        // Music discs
                        out.method_45421(ModItems.MUSIC_DISC_WEALTH_THEORY.get());
                        out.method_45421(ModItems.MUSIC_DISC_INSIDE.get());
                        out.method_45421(ModItems.MUSIC_DISC_OASIS.get());
                        // Last entry; method_47324 below turns the configured builder into the
                        // class_1761 that the TABS supplier returns.
                        out.method_45421(ModItems.MUSIC_DISC_GLORIOUS_BATTLE.get());
                    })
                    .method_47324());

    /** Adds the mod's spawn eggs, weapons and music discs to vanilla tabs. */
    public static void addToVanillaTabs() {
        // Each call registers a listener on the event for one class_7706 key. Calling
        // addToVanillaTabs a second time registers a second set of listeners.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(ModItems.LOCKED_KNIGHT_SPAWN_EGG.get());
            entries.method_45421(ModItems.SAND_KING_SPAWN_EGG.get());
            entries.method_45421(ModItems.GREED_SPAWN_EGG.get());
            entries.method_45421(ModItems.GUARDIAN_SOUL_SPAWN_EGG.get());
            entries.method_45421(ModItems.WARRIOR_SPAWN_EGG.get());
            entries.method_45421(ModItems.THOUSAND_EYED_SPAWN_EGG.get());
        });

        // The same five items, in the same order, as the weapons group of MAIN.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(ModItems.KNIGHT_SWORD.get());
            entries.method_45421(ModItems.SAND_KING_BRACER.get());
            entries.method_45421(ModItems.CROWN_OF_GREED.get());
            entries.method_45421(ModItems.THOUSAND_BATTLES_HAMMER.get());
            entries.method_45421(ModItems.THOUSAND_EYES_STAFF.get());
        });

        // Custom music discs
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(ModItems.MUSIC_DISC_WEALTH_THEORY.get());
            entries.method_45421(ModItems.MUSIC_DISC_INSIDE.get());
            entries.method_45421(ModItems.MUSIC_DISC_OASIS.get());
            entries.method_45421(ModItems.MUSIC_DISC_GLORIOUS_BATTLE.get());
        });
    }
}
