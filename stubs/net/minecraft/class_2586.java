// Stand-in for the game's BlockEntity (class_2586).
package net.minecraft;

/** Stand-in for the game's BlockEntity (class_2586): the data a block keeps beside its state. */
public abstract class class_2586 {
    /** Reads the block entity's data from saved data. */
    public void method_58690(class_2487 nbt, class_7225.class_7874 registries) {  // read
    }
}
