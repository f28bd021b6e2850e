// Stand-in for the game's LootContextParameter (class_169).
package net.minecraft;

/** Stand-in for the game's LootContextParameter (class_169): a named value a loot roll may be given. */
public class class_169 {
    private final String name;

    public class_169(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<parameter " + this.name + ">";
    }
}
