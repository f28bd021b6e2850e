// Stand-in for the game's StructureTemplateManager (class_3485).
package net.minecraft;

/** Stand-in for the game's StructureTemplateManager (class_3485): the mod's structures use no templates. */
public class class_3485 {
}
