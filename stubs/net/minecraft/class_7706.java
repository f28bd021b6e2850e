// Stand-in for the game's ItemGroups (class_7706).
package net.minecraft;

/**
 * Stand-in for the game's ItemGroups (class_7706): the keys of the vanilla groups the mod adds to; each group is
 * registered (empty of its own entries) when this class loads.
 */
public class class_7706 {
    public static final class_5321<class_1761> field_40202 = vanilla("combat");  // COMBAT
    public static final class_5321<class_1761> field_40205 = vanilla("spawn_eggs");  // SPAWN_EGGS
    public static final class_5321<class_1761> field_41060 = vanilla("tools_and_utilities");  // TOOLS

    private static class_5321<class_1761> vanilla(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        class_7923.get(class_7924.field_44688).add(id, class_1761.vanilla(path));
        return class_5321.method_29179(class_7924.field_44688, id);
    }
}
