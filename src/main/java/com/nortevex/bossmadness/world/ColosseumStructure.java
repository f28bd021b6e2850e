/*
 * Hands Colosseum.build one DungeonPiece of kind "colosseum" with no extra parameters. Its box
 * spans cx±44 and cz±46, the same column range that build and sweepCrumbs walk, and runs from 18
 * below to 36 above FLOOR_Y.
 */
package com.nortevex.bossmadness.world;

import com.nortevex.bossmadness.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_7151;

/**
 * Places the colosseum as a single piece centered in the chunk at a fixed floor height.
 */
public class ColosseumStructure extends class_3195 {
    public static final MapCodec<ColosseumStructure> CODEC = method_42699(ColosseumStructure::new);
    /**
     * The floor height is a constant, so the colosseum never follows the terrain, unlike
     * TempleStructure, which samples the ground.
     */
    public static final int FLOOR_Y = 42;

    public ColosseumStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    @Override
    public class_7151<?> method_41618() {
        return ModStructures.COLOSSEUM.get();
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 pos = context.comp_568();
        int cx = pos.method_33940(), cz = pos.method_33942(), y = FLOOR_Y;
        // The seed is stored in the piece and later handed to Canvas, so each chunk that draws the
        // piece starts from the same value.
        long seed = context.comp_566().method_43055();
        return Optional.of(new class_3195.class_7150(new class_2338(cx, y, cz), builder ->
                builder.method_35462(new DungeonPiece("colosseum", seed,
                        new class_3341(cx - 44, y - 18, cz - 46, cx + 44, y + 36, cz + 46),
                        cx, y, cz))));
    }
}
