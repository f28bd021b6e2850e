// Stand-in host block entity of a chest, a barrel or a dispenser.
package standin;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_8934;

/**
 * Stand-in host block entity of a chest, a barrel or a dispenser: numbered slots and, until it is first opened (its slots
 * first read), the loot table that fills it.
 */
public class ContainerBlockEntity extends class_2586 implements class_1263, class_8934 {
    private final class_1799[] slots;
    private class_5321<class_52> lootTable;
    private long lootSeed;

    public ContainerBlockEntity(int size) {
        this.slots = new class_1799[size];
        java.util.Arrays.fill(this.slots, class_1799.field_8037);
    }

    @Override
    public void setLootTable(class_5321<class_52> key, long seed) {
        this.lootTable = key;
        this.lootSeed = seed;
    }

    @Override
    public class_5321<class_52> getLootTable() {
        return this.lootTable;
    }

    /** Rolls the loot table into random empty slots, once. */
    public void open() {
        if (this.lootTable == null) {
            return;
        }
        class_5321<class_52> key = this.lootTable;
        this.lootTable = null;
        JavaRandom random = new JavaRandom(this.lootSeed);
        for (class_1799 stack : LootTables.get(key.method_29177()).generate(random)) {
            int free = 0;
            for (class_1799 s : this.slots) {
                free += s.method_7960() ? 1 : 0;
            }
            if (free == 0) {
                return;
            }
            int pick = random.method_43048(free);
            for (int i = 0; i < this.slots.length; i++) {
                if (this.slots[i].method_7960() && pick-- == 0) {
                    this.slots[i] = stack;
                    break;
                }
            }
        }
    }

    @Override
    public class_1799 method_5438(int slot) {
        open();
        return this.slots[slot];
    }

    @Override
    public int method_5439() {
        return this.slots.length;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        open();
        this.slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }
}
