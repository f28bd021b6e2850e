// Stand-in for the game's ArmorStandEntity (class_1531).
package net.minecraft;

/**
 * Stand-in for the game's ArmorStandEntity (class_1531): a living entity that stands where it is put. Its saved data
 * may make it invisible, weightless, or a marker: a mere point in the world that nothing hurts.
 */
public class class_1531 extends class_1309 {
    private boolean marker;

    public class_1531(class_3218 world, double x, double y, double z) {
        this(world);
        this.method_5814(x, y, z);
    }

    class_1531(class_1937 world) {
        super(class_1299.ARMOR_STAND, world);
    }

    @Override
    public void method_5749(class_2487 nbt) {  // readCustomDataFromNbt
        super.method_5749(nbt);
        this.setInvisible(nbt.method_10577("Invisible"));
        this.method_5875(nbt.method_10577("NoGravity"));
        this.marker = nbt.method_10577("Marker");
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {  // damage
        return !this.marker && super.method_5643(source, amount);
    }
}
