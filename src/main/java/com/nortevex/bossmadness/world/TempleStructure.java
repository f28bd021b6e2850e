/*
 * Decides whether a temple can be placed by sampling the ground on a 7×7 grid at 10-block spacing
 * around the chunk position, comparing two heightmap types at each point. Placement is refused
 * where the two heightmaps differ by more than 1 or the lowest and highest floor samples differ by
 * more than 16. Otherwise the floor is set to the lowest sample and one "temple" piece is
 * returned. Its box reaches 36 blocks either side in x, from 38 below to 36 above in z, and from
 * 20 below to 42 above the floor.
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

/** Places the temple as a single piece on fairly flat ground. */
public class TempleStructure extends class_3195 {
    public static final MapCodec<TempleStructure> CODEC = method_42699(TempleStructure::new);

    public TempleStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    @Override
    public class_7151<?> method_41618() {
        return ModStructures.TEMPLE.get();
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 pos = context.comp_568();
        int cx = pos.method_33940(), cz = pos.method_33942();

        // Sample the terrain on a grid; the floor sits at the lowest sampled height.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        // Offsets −30, −20 … 30 give seven per axis, so 49 samples in total.
        for (int x = -30; x <= 30; x += 10) {
            for (int z = -30; z <= 30; z += 10) {
                int floor = CatacombsStructure.surface(context, cx + x, cz + z, class_2902.class_2903.field_13195);
                int top = CatacombsStructure.surface(context, cx + x, cz + z, class_2902.class_2903.field_13194);
                // One disagreeing sample aborts the whole placement at once, without checking the
                // rest.
                if (top - floor > 1) return Optional.empty();   // the two heightmaps disagree here
                min = Math.min(min, floor);
                max = Math.max(max, floor);
            }
        }
        // For example, floor samples of 60 and 77 differ by 17 and are refused, while 60 and 76
        // pass and give y = 60.
        if (max - min > 16) return Optional.empty();
        // Taking the lowest sample means higher ground, up to 16 blocks more, lies above the floor
        // level.
        int y = min;

        long seed = context.comp_566().method_43055();
        return Optional.of(new class_3195.class_7150(new class_2338(cx, y, cz), builder ->
                builder.method_35462(new DungeonPiece("temple", seed,
                        new class_3341(cx - 36, y - 20, cz - 38, cx + 36, y + 42, cz + 36),
                        cx, y, cz))));
    }
}
