// Stand-in for the game's BlockTags (class_3481).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for the game's BlockTags (class_3481): the block tags the mod reads, with the blocks each holds. */
public class class_3481 {
    private static final Map<class_6862<class_2248>, Set<class_2248>> MEMBERS = new HashMap<>();

    /** #minecraft:sand. */
    public static final class_6862<class_2248> field_15466 = tag("sand", class_2246.field_10102);
    /** Leaves: cleared with the logs above the catacomb entrance. */
    public static final class_6862<class_2248> field_15475 = tag("field_15475", class_2246.field_10335);
    /** Logs: cleared with the leaves above the catacomb entrance. */
    public static final class_6862<class_2248> field_15503 = tag("field_15503", class_2246.field_10010, class_2246.field_10306,
            class_2246.field_10244);
    /** The blocks the Warrior's ram may not break; none of the blocks here. */
    public static final class_6862<class_2248> field_17754 = tag("field_17754");
    /** The blocks the mod's tool tiers cannot harvest; none of the blocks here. */
    public static final class_6862<class_2248> field_49925 = tag("field_49925");

    private static class_6862<class_2248> tag(String path, class_2248... blocks) {
        class_6862<class_2248> tag = class_6862.of(class_7924.BLOCK, class_2960.method_60655("minecraft", path));
        MEMBERS.put(tag, Set.of(blocks));
        return tag;
    }

    public static boolean contains(class_6862<class_2248> tag, class_2248 block) {
        Set<class_2248> members = MEMBERS.get(tag);
        return members != null && members.contains(block);
    }
}
