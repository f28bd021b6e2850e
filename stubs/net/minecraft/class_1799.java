// Stand-in for the game's ItemStack (class_1799).
package net.minecraft;

/** Stand-in for the game's ItemStack (class_1799): an item, a count and the damage taken. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);  // EMPTY
    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public class_1792 method_7909() {  // getItem
        return method_7960() ? null : this.item;
    }

    public boolean method_31574(class_1792 item) {  // isOf
        return !method_7960() && this.item == item;
    }

    public int method_7947() {  // getCount
        return method_7960() ? 0 : this.count;
    }

    public boolean method_7960() {  // isEmpty
        return this == field_8037 || this.item == null || this.count <= 0;
    }

    public void method_7934(int amount) {  // decrement
        if (this != field_8037) {
            this.count -= amount;
        }
    }

    public boolean method_7958() {  // hasGlint
        return false;
    }

    public int getDamage() {
        return this.damage;
    }

    public boolean isDamageable() {
        return !method_7960() && this.item.getMaxDamage() > 0;
    }

    /**
     * Takes durability; the stack breaks (is used up) when its damage reaches the item's maximum. Creative players
     * take none.
     */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {  // damage
        if (!isDamageable() || entity instanceof class_1657 p && p.method_7337()) {
            return;
        }
        this.damage += amount;
        if (this.damage >= this.item.getMaxDamage()) {
            this.count--;
            this.damage = 0;
        }
    }

    public class_1799 copy() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(this.item, this.count);
        copy.damage = this.damage;
        return copy;
    }

    @Override
    public String toString() {
        return method_7960() ? "0 air" : this.count + " " + this.item;
    }
}
