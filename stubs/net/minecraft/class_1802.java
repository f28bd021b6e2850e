// Stand-in for the game's Items (class_1802).
package net.minecraft;

/**
 * Stand-in for the game's Items (class_1802): the vanilla items the mod names, registered under the game's ids
 * (the mod's loot tables name them so).
 */
public class class_1802 {
    public static final class_1792 field_22021 = item("netherite_scrap");
    public static final class_1792 field_23983 = item("chain");  // CHAIN
    public static final class_1792 field_38746 = item("echo_shard");
    public static final class_1792 field_8107 = item("arrow");
    public static final class_1792 field_8397 = item("gold_nugget");
    public static final class_1792 field_8494 = item("gold_block");  // GOLD_BLOCK
    public static final class_1792 field_8695 = item("gold_ingot");  // the gold the Crown of Greed eats

    private static class_1792 item(String path) {
        class_1792 item = new class_1792(new class_1792.class_1793());
        class_7923.get(class_7924.field_41197).add(class_2960.method_60655("minecraft", path), item);
        return item;
    }
}
