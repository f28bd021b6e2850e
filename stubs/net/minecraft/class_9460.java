// Stand-in for the game's EquipmentHolder (class_9460).
package net.minecraft;

/** Stand-in for the game's EquipmentHolder (class_9460): something that holds stacks in equipment slots. */
public interface class_9460 {
    class_1799 method_6118(class_1304 slot);  // getEquippedStack
}
