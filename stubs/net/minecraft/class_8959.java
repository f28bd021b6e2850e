// Stand-in for the game's Spawner (class_8959).
package net.minecraft;

/** Stand-in for the game's Spawner (class_8959): something that spawns one entity type. */
public interface class_8959 {
    void method_46408(class_1299<?> type, class_5819 random);  // setEntityType
}
