/*
 * Common mod entry point: onInitialize calls register on each content holder (entities,
 * structures, armor materials, items, sounds, particles, effects, tabs), then sets up entity
 * attributes, spawn placements, vanilla tab entries and common events.
 */
package com.nortevex.bossmadness;

import com.nortevex.bossmadness.event.CommonEvents;
import com.nortevex.bossmadness.registry.ModEffects;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;
import com.nortevex.bossmadness.registry.ModParticles;
import com.nortevex.bossmadness.registry.ModSounds;
import com.nortevex.bossmadness.registry.ModStructures;
import com.nortevex.bossmadness.registry.ModTabs;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

public class BossMadness implements ModInitializer {

    public static final String MODID = "bossmadness";

    @Override
    public void onInitialize() {
        ModEntities.ENTITIES.register();
        ModStructures.register();
        ModItems.ARMOR_MATERIALS.register();
        ModItems.ITEMS.register();
        ModSounds.SOUNDS.register();
        ModParticles.PARTICLES.register();
        ModEffects.EFFECTS.register();
        ModTabs.TABS.register();
        ModEntities.registerAttributes();
        ModEntities.registerSpawnPlacements();
        ModTabs.addToVanillaTabs();
        CommonEvents.register();
    }

    public static class_2960 id(String path) {
        // Builds an identifier in the bossmadness namespace, so id("item/knight_sword_3d") gives
        // bossmadness:item/knight_sword_3d.
        return class_2960.method_60655(MODID, path);
    }
}
