// Stand-in for the game's LootableInventory (class_8934).
package net.minecraft;

/**
 * Stand-in for the game's LootableInventory (class_8934): a container that keeps a loot table key (and the seed
 * to roll it with) until it is first opened.
 */
public interface class_8934 {
    void setLootTable(class_5321<class_52> key, long seed);

    /** The loot table still to roll, or null. */
    class_5321<class_52> getLootTable();

    /** Gives the container at a position a loot table, seeded from the random. */
    @SuppressWarnings("unchecked")
    static void method_54868(class_1922 world, class_5819 random, class_2338 pos, class_5321 key) {  // setLootTable
        if (world.method_8321(pos) instanceof class_8934 inventory) {
            inventory.setLootTable(key, random.method_43055());
        }
    }
}
