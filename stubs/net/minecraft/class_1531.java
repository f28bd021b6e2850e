package net.minecraft;

/** Stand-in for the game's ArmorStandEntity (class_1531): a living entity that stands where it is put. */
public class class_1531 extends class_1309 {
    public class_1531(class_3218 world, double x, double y, double z) {
        super(class_1299.ARMOR_STAND, world);
        this.method_5814(x, y, z);
    }

    @Override
    public void method_5749(class_2487 nbt) {  // readCustomDataFromNbt
        super.method_5749(nbt);
    }
}
