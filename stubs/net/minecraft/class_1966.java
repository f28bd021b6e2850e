// Stand-in for the game's BiomeSource (class_1966).
package net.minecraft;

/** Stand-in for the game's BiomeSource (class_1966): the stand-in terrain has no biomes. */
public interface class_1966 {
}
