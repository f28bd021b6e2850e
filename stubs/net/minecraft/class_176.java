// Stand-in for the game's LootContextType (class_176).
package net.minecraft;

/** Stand-in for the game's LootContextType (class_176): the kind of roll (chest, entity, ...). */
public class class_176 {
    private final String name;

    public class_176(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<loot context " + this.name + ">";
    }
}
