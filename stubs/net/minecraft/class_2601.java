// Stand-in for the game's DispenserBlockEntity (class_2601).
package net.minecraft;

/** Stand-in for the game's DispenserBlockEntity (class_2601): nine slots, with a loot table until opened. */
public class class_2601 extends class_2586 implements class_1263, class_8934 {
    private final class_1799[] slots = new class_1799[9];
    private class_5321<class_52> lootTable;

    public class_2601() {
        java.util.Arrays.fill(this.slots, class_1799.field_8037);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.slots[slot];
    }

    @Override
    public int method_5439() {
        return this.slots.length;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    @Override
    public void setLootTable(class_5321<class_52> key, long seed) {
        this.lootTable = key;
    }

    @Override
    public class_5321<class_52> getLootTable() {
        return this.lootTable;
    }
}
