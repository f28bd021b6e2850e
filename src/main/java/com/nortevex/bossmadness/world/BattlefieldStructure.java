/*
 * Decides whether and where a battlefield starts in a chunk. method_38676 samples surface heights
 * on a grid around the chunk's start. It rejects the chunk if the two heightmaps differ by more
 * than one block at any sample, or if the sampled surfaces span more than 11 blocks. Otherwise it
 * returns a stub at the centre surface that adds one DungeonPiece covering the field.
 */
package com.nortevex.bossmadness.world;

import com.nortevex.bossmadness.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_7151;

/**
 * Battlefield structure. Only placed where the ground around the chunk is dry and fairly flat.
 */
public class BattlefieldStructure extends class_3195 {

    public static final MapCodec<BattlefieldStructure> CODEC = method_42699(BattlefieldStructure::new);

    public BattlefieldStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    @Override
    public class_7151<?> method_41618() {
        return ModStructures.BATTLEFIELD.get();
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 ctx) {
        class_1923 chunk = ctx.comp_568();
        int bx = chunk.method_33940();
        int bz = chunk.method_33942();

        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Samples every 8 blocks from -40 to 40 on both axes, skipping points beyond radius 42, so
        // the checked area roughly matches R = 44.
        for (int ox = -40; ox <= 40; ox += 8) {
            for (int oz = -40; oz <= 40; oz += 8) {
                if (ox * ox + oz * oz > 42 * 42) {
                    continue;
                }
                int sy = CatacombsStructure.surface(ctx, bx + ox, bz + oz, class_2902.class_2903.field_13195);
                int top = CatacombsStructure.surface(ctx, bx + ox, bz + oz, class_2902.class_2903.field_13194);
                if (top - sy > 1) {
                    return Optional.empty(); // the two heightmaps differ too much here
                }
                minY = Math.min(minY, sy);
                maxY = Math.max(maxY, sy);
            }
        }
        if (maxY - minY > 11) {
            return Optional.empty(); // too uneven
        }
        int y = CatacombsStructure.surface(ctx, bx, bz, class_2902.class_2903.field_13195);

        long seed = ctx.comp_566().method_43055();
        final int r = Battlefield.R + 2;
        // Example: samples from 62 to 70 give a box from y 54 to 94, reaching 46 blocks on each
        // horizontal side of the centre.
        minY -= 8;
        maxY += 24;
        class_3341 box = new class_3341(bx - r, minY, bz - r, bx + r, maxY, bz + r);
        return Optional.of(new class_3195.class_7150(
                new class_2338(bx, y, bz),
                builder -> builder.method_35462(
                        new DungeonPiece("battlefield", seed, box, bx, y, bz))));
    }
}
