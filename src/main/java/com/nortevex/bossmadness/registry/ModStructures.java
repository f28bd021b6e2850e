/*
 * Fills two "bossmadness" registers: four class_7151 entries, each yielding a world class's CODEC,
 * and one class_3773 piece built from DungeonPiece's constructor. It also defines a standalone
 * temple key, and register() calls register() on both registers.
 */
package com.nortevex.bossmadness.registry;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.world.BattlefieldStructure;
import com.nortevex.bossmadness.world.CatacombsStructure;
import com.nortevex.bossmadness.world.ColosseumStructure;
import com.nortevex.bossmadness.world.DungeonPiece;
import com.nortevex.bossmadness.world.TempleStructure;

import net.minecraft.class_3195;
import net.minecraft.class_3773;
import net.minecraft.class_5321;
import net.minecraft.class_7151;
import net.minecraft.class_7924;

public class ModStructures {
    public static final DeferredRegister<class_7151<?>> TYPES =
            DeferredRegister.create(class_7924.field_41231, "bossmadness");
    public static final DeferredRegister<class_3773> PIECES =
            DeferredRegister.create(class_7924.field_41227, "bossmadness");

    /**
     * The outer lambda is the supplier handed to TYPES. The inner lambda is the class_7151 itself,
     * which Java allows only because class_7151 has a single abstract method, here returning
     * CatacombsStructure.CODEC.
     */
    public static final DeferredHolder<class_7151<?>, class_7151<CatacombsStructure>> CATACOMBS =
            TYPES.register("knight_catacombs", () -> () -> CatacombsStructure.CODEC);
    public static final DeferredHolder<class_7151<?>, class_7151<TempleStructure>> TEMPLE =
            TYPES.register("sand_king_temple", () -> () -> TempleStructure.CODEC);
    public static final DeferredHolder<class_7151<?>, class_7151<ColosseumStructure>> COLOSSEUM =
            TYPES.register("greed_colosseum", () -> () -> ColosseumStructure.CODEC);
    public static final DeferredHolder<class_7151<?>, class_7151<BattlefieldStructure>> BATTLEFIELD =
            TYPES.register("forgotten_battlefield", () -> () -> BattlefieldStructure.CODEC);

    /**
     * DungeonPiece::new serves directly as the class_3773, so a DungeonPiece constructor matches
     * that interface's single method.
     */
    public static final DeferredHolder<class_3773, class_3773> PIECE =
            PIECES.register("dungeon_piece", () -> DungeonPiece::new);

    /**
     * Built at once rather than registered, from class_7924.field_41246 and the same
     * "sand_king_temple" name that the TEMPLE type uses.
     */
    public static final class_5321<class_3195> TEMPLE_KEY =
            class_5321.method_29179(class_7924.field_41246, BossMadness.id("sand_king_temple"));

    /** Registers the structure types and structure piece types. */
    public static void register() {
        TYPES.register();
        PIECES.register();
    }
}
