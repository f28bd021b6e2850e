// Stand-in for the game's Ownable (class_8046).
package net.minecraft;

/** Stand-in for the game's Ownable (class_8046): something with an owner entity. */
public interface class_8046 {
    class_1297 method_24921();  // getOwner
}
