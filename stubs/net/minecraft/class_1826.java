// Stand-in for the game's SpawnEggItem (class_1826).
package net.minecraft;

/** Stand-in for the game's SpawnEggItem (class_1826): an egg that spawns its mob type where it is used. */
public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public class_1299<? extends class_1308> getEntityType() {
        return this.type;
    }

    /** The tint of a layer: the primary color for layer 0, the secondary for the spots. */
    public int method_8016(int tintIndex) {  // getColor
        return tintIndex == 0 ? this.primaryColor : this.secondaryColor;
    }

    /**
     * Used on a block's face with the stack in a player's hand: spawns the egg's type on the block next to that face,
     * centred on it, facing the player (if any) and initialized with the spawn-egg reason, takes one egg from the
     * stack unless the player is creative, and returns the mob (null when the type makes none or the world refuses it).
     */
    public class_1297 useOnBlock(class_3218 world, class_1657 player, class_1268 hand, class_2338 pos, class_2350 side) {
        class_2338 at = pos.offset(side);
        class_1297 mob = this.type.method_5883(world);
        if (mob == null) {
            return null;
        }
        mob.method_5808(at.getX() + 0.5, at.method_10264(), at.getZ() + 0.5,
                player != null ? player.method_36454() + 180.0F : 0.0F, 0.0F);
        if (mob instanceof class_1308 m) {
            m.method_5943(world, world.method_8404(at), class_3730.SPAWN_EGG, null);
        }
        if (!world.method_8649(mob)) {
            return null;
        }
        if (player != null && !player.method_7337()) {
            player.method_5998(hand).method_7934(1);
        }
        return mob;
    }
}
