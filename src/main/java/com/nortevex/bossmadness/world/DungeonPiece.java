/*
 * One piece class serves every dungeon. The structure classes build it with a kind string, a seed,
 * a box, an origin and optional integers. method_14943 writes those fields to a tag, and the tag
 * constructor reads them back under the same keys. When the piece is drawn, method_14931 wraps the
 * level, chunk box, seed and random in a new Canvas and picks a builder by kind. A kind string
 * must match one of the switch cases exactly, or the piece places nothing.
 */
package com.nortevex.bossmadness.world;

import com.nortevex.bossmadness.registry.ModStructures;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

/**
 * One piece type for every dungeon structure: the piece's kind selects which
 * builder draws it through a {@link Canvas}, with optional integer parameters.
 */
public class DungeonPiece extends class_3443 {
    public final String kind;
    public final long seed;
    public final int ox;        // structure-origin anchor (world coords)
    public final int oy;
    public final int oz;
    /**
     * Holds the varargs parameters, so it is an empty array rather than null when a caller passes
     * none, as ColosseumStructure does.
     */
    public final int[] p;

    public DungeonPiece(String kind, long seed, class_3341 box, int ox, int oy, int oz, int... params) {
        super(ModStructures.PIECE.get(), 0, box);
        this.kind = kind;
        this.seed = seed;
        this.ox = ox;
        this.oy = oy;
        this.oz = oz;
        this.p = params;
    }

    /**
     * Must read exactly the keys and types written in method_14943, or a reloaded piece gets wrong
     * fields.
     */
    public DungeonPiece(class_6625 context, class_2487 tag) {
        super(ModStructures.PIECE.get(), tag);
        this.kind = tag.method_10558("Kind");
        this.seed = tag.method_10537("Seed");
        this.ox = tag.method_10550("OX");
        this.oy = tag.method_10550("OY");
        this.oz = tag.method_10550("OZ");
        this.p = tag.method_10561("P");
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 tag) {
        tag.method_10582("Kind", kind);
        tag.method_10544("Seed", seed);
        tag.method_10569("OX", ox);
        tag.method_10569("OY", oy);
        tag.method_10569("OZ", oz);
        tag.method_10539("P", p);
    }

    /**
     * Reading past the end gives 0, so a builder can ask for an optional parameter the caller
     * never passed. For example, p(2) on an array of length 1 returns 0. A negative index still
     * throws.
     */
    public int p(int i) {
        return i < p.length ? p[i] : 0;
    }

    @Override
    public void method_14931(class_5281 level, class_5138 structureManager, class_2794 generator,
                            class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        // A new Canvas is built on every call, so no drawing state is kept between calls. Only the
        // fields stored above carry over.
        Canvas it = new Canvas(level, chunkBox, seed, random);
        switch (kind) {
            case "temple" -> Temple.build(it, this);
            case "colosseum" -> Colosseum.build(it, this);
            case "battlefield" -> Battlefield.build(it, this);
            case "cat_entrance" -> Catacombs.entrance(it, this);
            case "cat_cell" -> Catacombs.cell(it, this);
            case "cat_hall" -> Catacombs.bossHall(it, this);
            // Unknown kinds fall through here and leave the world untouched.
            default -> { }
        }
    }
}
