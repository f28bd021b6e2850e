// Stand-in for the game's SpawnReason (class_3730).
package net.minecraft;

/** Stand-in for the game's SpawnReason (class_3730): field_16474 is the one structures place their mobs with. */
public enum class_3730 {
    field_16474,
    NATURAL,
    SPAWNER,
    SPAWN_EGG;
}
