// Stand-in for the game's Blocks (class_2246).
package net.minecraft;

/**
 * Stand-in for the game's Blocks (class_2246): the blocks the mod names, registered under their field ids, with
 * a kind (class and settings) only where the mod's code relies on one: air, water and lava, sand (in the sand
 * tag), stairs, slabs, candles, lanterns, chains, pillars, wall torches, the blocks that keep block entities
 * (chest, barrel, dispenser, spawner, decorated pot, banners), leaves, and the blocks without collision the
 * structures dress their rooms with. The rest are plain solid blocks.
 */
public class class_2246 {
    public static final class_2248 field_10007 = block("field_10007", new class_2482());  // slab
    public static final class_2248 field_10010 = block("field_10010", new class_2465());  // pillar (axis)
    public static final class_2248 field_10029 = block("field_10029", new class_2248());
    public static final class_2248 field_10034 = block("field_10034", new class_2281());  // chest: keeps a container
    public static final class_2248 field_10036 = block("field_10036", new class_2248().noCollision().replaceable().onFloor().hardness(0));  // fire (a fire crater's centre)
    public static final class_2248 field_10056 = block("field_10056", new class_2248());
    public static final class_2248 field_10065 = block("field_10065", new class_2248());
    public static final class_2248 field_10092 = block("field_10092", new class_2248());
    public static final class_2248 field_10093 = block("field_10093", new class_2248());
    public static final class_2248 field_10099 = block("field_10099", new class_2555());  // wall torch
    public static final class_2248 field_10102 = block("field_10102", new class_2248());  // in #minecraft:sand (class_3481.field_15466)
    public static final class_2248 field_10105 = block("field_10105", new class_2383());  // horizontal facing
    public static final class_2248 field_10114 = block("field_10114", new class_2248());
    public static final class_2248 field_10115 = block("field_10115", new class_2248());
    public static final class_2248 field_10117 = block("field_10117", new class_2248());
    public static final class_2248 field_10123 = block("field_10123", new class_2248());
    public static final class_2248 field_10124 = named("air", new class_2248().air());  // air
    public static final class_2248 field_10131 = block("field_10131", new class_2482());  // slab
    public static final class_2248 field_10132 = block("field_10132", new class_2248());
    public static final class_2248 field_10142 = block("field_10142", new class_2510());  // stairs
    public static final class_2248 field_10158 = block("field_10158", new class_2248().noCollision().onFloor().hardness(0.5F));  // pressure plate (the temple traps)
    public static final class_2248 field_10159 = block("field_10159", new class_2510());  // stairs
    public static final class_2248 field_10164 = named("lava", new class_2404(class_3611.LAVA));  // lava: the tower ledges' source and the dais ring
    public static final class_2248 field_10166 = block("field_10166", new class_2465());  // pillar (axis)
    public static final class_2248 field_10171 = block("field_10171", new class_2248());
    public static final class_2248 field_10178 = block("field_10178", new class_2248());
    public static final class_2248 field_10184 = block("field_10184", new class_2248());
    public static final class_2248 field_10194 = block("field_10194", new class_2248());
    public static final class_2248 field_10200 = block("field_10200", new class_2315());  // dispenser: keeps nine slots
    public static final class_2248 field_10205 = block("field_10205", new class_2248());
    public static final class_2248 field_10213 = block("field_10213", new class_2248());
    public static final class_2248 field_10234 = block("field_10234", new class_2248());
    public static final class_2248 field_10244 = block("field_10244", new class_2248());
    public static final class_2248 field_10253 = block("field_10253", new class_2248());
    public static final class_2248 field_10255 = block("field_10255", new class_2248());
    public static final class_2248 field_10260 = block("field_10260", new class_2248().entity(class_2636::new));  // spawner
    public static final class_2248 field_10262 = block("field_10262", new class_2482());  // slab
    public static final class_2248 field_10266 = block("field_10266", new class_2248());
    public static final class_2248 field_10281 = block("field_10281", new class_2215());  // banner
    public static final class_2248 field_10292 = block("field_10292", new class_2248());
    public static final class_2248 field_10302 = block("field_10302", new class_2282());  // cocoa
    public static final class_2248 field_10306 = block("field_10306", new class_2248());
    public static final class_2248 field_10335 = block("field_10335", new class_2397());  // leaves
    public static final class_2248 field_10340 = block("field_10340", new class_2248());
    public static final class_2248 field_10343 = block("field_10343", new class_2248().noCollision().hardness(4));  // cobweb
    public static final class_2248 field_10346 = block("field_10346", new class_2248());
    public static final class_2248 field_10348 = block("field_10348", new class_2537());  // tripwire hook
    public static final class_2248 field_10351 = block("field_10351", new class_2482());  // slab
    public static final class_2248 field_10361 = block("field_10361", new class_2248());
    public static final class_2248 field_10375 = block("field_10375", new class_2248());
    public static final class_2248 field_10382 = named("water", new class_2404(class_3611.WATER));  // water
    public static final class_2248 field_10392 = block("field_10392", new class_2510());  // stairs
    public static final class_2248 field_10406 = block("field_10406", new class_2215());  // banner
    public static final class_2248 field_10414 = block("field_10414", new class_2383());  // horizontal facing
    public static final class_2248 field_10416 = block("field_10416", new class_2248());
    public static final class_2248 field_10428 = block("field_10428", new class_2248().noCollision().replaceable().onFloor().hardness(0));  // plant
    public static final class_2248 field_10441 = block("field_10441", new class_2248());
    public static final class_2248 field_10445 = block("field_10445", new class_2248());
    public static final class_2248 field_10467 = block("field_10467", new class_2248());
    public static final class_2248 field_10478 = block("field_10478", new class_2482());  // slab
    public static final class_2248 field_10481 = block("field_10481", new class_2484());  // skull
    public static final class_2248 field_10483 = block("field_10483", new class_2248());
    public static final class_2248 field_10504 = block("field_10504", new class_2248());
    public static final class_2248 field_10515 = block("field_10515", new class_2248());
    public static final class_2248 field_10518 = block("field_10518", new class_2248());
    public static final class_2248 field_10536 = block("field_10536", new class_2248().height(0.0625).onFloor().hardness(0.1F));  // runner carpet
    public static final class_2248 field_10541 = block("field_10541", new class_2248());
    public static final class_2248 field_10549 = block("field_10549", new class_2510());  // stairs
    public static final class_2248 field_10552 = block("field_10552", new class_2248());
    public static final class_2248 field_10566 = block("field_10566", new class_2248());
    public static final class_2248 field_10569 = block("field_10569", new class_2510());  // stairs
    public static final class_2248 field_10576 = block("field_10576", new class_2389());  // bars (connecting sides)
    public static final class_2248 field_10589 = block("field_10589", new class_2538());  // tripwire
    public static final class_2248 field_10630 = block("field_10630", new class_2248());
    public static final class_2248 field_16328 = block("field_16328", new class_3708());  // barrel: keeps a container
    public static final class_2248 field_16329 = block("field_16329", new class_2248());
    public static final class_2248 field_16330 = block("field_16330", new class_2383());  // horizontal facing
    public static final class_2248 field_16337 = block("field_16337", new class_3713());  // grindstone (face)
    public static final class_2248 field_16541 = block("field_16541", new class_3749());  // lantern
    public static final class_2248 field_17350 = block("field_17350", new class_3922());  // campfire
    public static final class_2248 field_18890 = block("field_18890", new class_2482());  // slab
    public static final class_2248 field_21212 = block("field_21212", new class_2248());
    public static final class_2248 field_22089 = block("field_22089", new class_2248());
    public static final class_2248 field_22090 = block("field_22090", new class_2248());
    public static final class_2248 field_22091 = block("field_22091", new class_2248());
    public static final class_2248 field_22093 = block("field_22093", new class_2555());  // wall torch
    public static final class_2248 field_22110 = block("field_22110", new class_3749());  // lantern
    public static final class_2248 field_22113 = block("field_22113", new class_2248());
    public static final class_2248 field_22115 = block("field_22115", new class_2248());
    public static final class_2248 field_22120 = block("field_22120", new class_2248());
    public static final class_2248 field_22122 = block("field_22122", new class_2248());
    public static final class_2248 field_23077 = block("field_23077", new class_2248());
    public static final class_2248 field_23860 = block("field_23860", new class_3922());  // campfire
    public static final class_2248 field_23861 = block("field_23861", new class_2510());  // stairs
    public static final class_2248 field_23866 = block("field_23866", new class_2248());
    public static final class_2248 field_23867 = block("field_23867", new class_2248());
    public static final class_2248 field_23869 = block("field_23869", new class_2248());
    public static final class_2248 field_23872 = block("field_23872", new class_2248().noCollision().replaceable().onFloor().hardness(0));  // plant
    public static final class_2248 field_23873 = block("field_23873", new class_2248());
    public static final class_2248 field_23874 = block("field_23874", new class_2248());
    public static final class_2248 field_23875 = block("field_23875", new class_2248());
    public static final class_2248 field_23876 = block("field_23876", new class_2248());
    public static final class_2248 field_23878 = block("field_23878", new class_2510());  // stairs
    public static final class_2248 field_23880 = block("field_23880", new class_2248());
    public static final class_2248 field_23985 = block("field_23985", new class_5172());  // chain
    public static final class_2248 field_27099 = block("field_27099", new class_5544());  // candle
    public static final class_2248 field_27100 = block("field_27100", new class_5544());  // candle
    public static final class_2248 field_27104 = block("field_27104", new class_5544());  // candle
    public static final class_2248 field_27111 = block("field_27111", new class_5544());  // candle
    public static final class_2248 field_27165 = block("field_27165", new class_2248());
    public static final class_2248 field_27171 = block("field_27171", new class_2248());
    public static final class_2248 field_28411 = block("field_28411", new class_2248(class_2741.field_12519).noCollision().hardness(0));  // hangs from the ceiling (up)
    public static final class_2248 field_28675 = block("field_28675", new class_5805());  // cave vine tip
    public static final class_2248 field_28676 = block("field_28676", new class_5804());  // cave vine
    public static final class_2248 field_28678 = block("field_28678", new class_2248().noCollision().replaceable().onFloor().hardness(0));  // plant
    public static final class_2248 field_28679 = block("field_28679", new class_2248().noCollision().replaceable().onFloor().hardness(0));  // plant
    public static final class_2248 field_28680 = block("field_28680", new class_2248().noCollision().replaceable().onFloor().hardness(0));  // plant
    public static final class_2248 field_28681 = block("field_28681", new class_2248());
    public static final class_2248 field_28685 = block("field_28685", new class_2248());
    public static final class_2248 field_28686 = block("field_28686", new class_2248().noCollision().replaceable().hardness(0));  // hangs from the ceiling
    public static final class_2248 field_28888 = block("field_28888", new class_2248());
    public static final class_2248 field_28892 = block("field_28892", new class_2248());
    public static final class_2248 field_28893 = block("field_28893", new class_2510());  // stairs
    public static final class_2248 field_28894 = block("field_28894", new class_2482());  // slab
    public static final class_2248 field_28896 = block("field_28896", new class_2248());
    public static final class_2248 field_28897 = block("field_28897", new class_2510());  // stairs
    public static final class_2248 field_28900 = block("field_28900", new class_2248());
    public static final class_2248 field_28901 = block("field_28901", new class_2510());  // stairs
    public static final class_2248 field_28904 = block("field_28904", new class_2248());
    public static final class_2248 field_29032 = block("field_29032", new class_2248());
    public static final class_2248 field_29222 = block("field_29222", new class_2248());
    public static final class_2248 field_29223 = block("field_29223", new class_2248());
    public static final class_2248 field_33510 = block("field_33510", new class_2248());
    public static final class_2248 field_37556 = block("field_37556", new class_2248());
    public static final class_2248 field_37572 = block("field_37572", new class_2248());
    public static final class_2248 field_37576 = block("field_37576", new class_2248());
    public static final class_2248 field_42752 = block("field_42752", new class_2248(class_2741.field_12481).height(0.9375).entity(class_8172::new));  // decorated pot
    public static final class_2248 field_9975 = block("field_9975", new class_2248());
    public static final class_2248 field_9979 = block("field_9979", new class_2248());
    public static final class_2248 field_9986 = block("field_9986", new class_2248());
    public static final class_2248 field_9989 = block("field_9989", new class_2248());

    /**
     * Registers each block under minecraft: plus its own field id, for example
     * minecraft:field_10340, unlike the game, which registers its blocks under readable paths such
     * as minecraft:stone. Here only air, water and lava get readable paths, through named.
     */
    private static class_2248 block(String path, class_2248 block) {
        return named(path, block);
    }

    /**
     * Registers a block under the given path and returns the same instance, so each field holds
     * the object that was added. A block passed to it twice would be added twice.
     */
    private static class_2248 named(String path, class_2248 block) {
        class_7923.get(class_7924.BLOCK).add(class_2960.method_60655("minecraft", path), block);
        return block;
    }
}
