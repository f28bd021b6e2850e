// Stand-in for the game's StructureContext (class_6625).
package net.minecraft;

/** Stand-in for the game's StructureContext (class_6625): what saving and loading structure pieces is given. */
public class class_6625 {
    public class_6625() {
    }
}
