// Stand-in for the game's NbtList (class_2499).
package net.minecraft;

/** Stand-in for the game's NbtList (class_2499). */
public class class_2499 extends class_2483<class_2520> {
    public class_2499() {
    }

    @Override
    public class_2499 copy() {
        class_2499 list = new class_2499();
        for (class_2520 e : this) {
            list.add(e.copy());
        }
        return list;
    }
}
