// Stand-in for the game's EntityData (class_1315).
package net.minecraft;

/** Stand-in for the game's EntityData (class_1315): data shared by a group of spawned mobs (none in the stand-in). */
public class class_1315 {
}
