// Stand-in for the game's DispenserBlockEntity (class_2601).
package net.minecraft;

/** Stand-in for the game's DispenserBlockEntity (class_2601): nine slots, with a loot table until opened. */
public class class_2601 extends standin.ContainerBlockEntity {
    public class_2601() {
        super(9);
    }
}
