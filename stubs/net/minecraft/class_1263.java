// Stand-in for the game's Inventory (class_1263).
package net.minecraft;

/** Stand-in for the game's Inventory (class_1263): numbered slots of stacks. */
public interface class_1263 {
    class_1799 method_5438(int slot);  // getStack

    int method_5439();  // size

    void method_5447(int slot, class_1799 stack);  // setStack
}
