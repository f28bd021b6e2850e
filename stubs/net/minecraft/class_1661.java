// Stand-in for the game's PlayerInventory (class_1661).
package net.minecraft;

/** Stand-in for the game's PlayerInventory (class_1661): 36 main slots (0-8 the hotbar), the selected slot. */
public class class_1661 implements class_1263, class_1275 {
    private final class_1799[] main = new class_1799[36];
    public int selectedSlot;

    public class_1661() {
        java.util.Arrays.fill(this.main, class_1799.field_8037);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.main[slot];
    }

    @Override
    public int method_5439() {
        return this.main.length;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.main[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    public boolean method_7379(class_1799 stack) {  // contains
        for (class_1799 s : this.main) {
            if (!s.method_7960() && s.method_7909() == stack.method_7909()) {
                return true;
            }
        }
        return false;
    }
}
