// Stand-in for the game's DecoratedPotBlockEntity (class_8172).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's DecoratedPotBlockEntity (class_8172): a pot with four sherds, one per side. */
public class class_8172 extends class_2586 implements class_8934 {
    private final List<String> sherds = new ArrayList<>();
    private class_5321<class_52> lootTable;

    /** The ids of the pot's sherds, as its data gave them. */
    public List<String> sherds() {
        return this.sherds;
    }

    @Override
    public void method_58690(class_2487 nbt, class_7225.class_7874 registries) {  // read
        if (nbt.method_10545("sherds")) {
            this.sherds.clear();
            for (class_2520 e : nbt.getList("sherds")) {
                this.sherds.add(((class_2519) e).asString());
            }
        }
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
