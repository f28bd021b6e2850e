// Stand-in for the game's HorizontalFacingBlock (class_2383).
package net.minecraft;

/** Stand-in for the game's HorizontalFacingBlock (class_2383): faces one horizontal direction. */
public class class_2383 extends class_2248 {
    public static final class_2753 field_11177 = class_2741.field_12481;  // FACING

    public class_2383(class_2769<?>... more) {
        super(with(field_11177, more));
    }

    static class_2769<?>[] with(class_2769<?> first, class_2769<?>[] more) {
        class_2769<?>[] all = new class_2769<?>[more.length + 1];
        all[0] = first;
        System.arraycopy(more, 0, all, 1, more.length);
        return all;
    }
}
