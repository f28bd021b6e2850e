// Stand-in for the game's NbtCompound (class_2487).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's NbtCompound (class_2487): named values. Reading a missing or other-typed key gives the
 * type's zero, as the game does.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    public boolean method_10545(String key) {  // contains
        return this.entries.containsKey(key);
    }

    public boolean method_33133() {  // isEmpty
        return this.entries.isEmpty();
    }

    public void method_10551(String key) {  // remove
        this.entries.remove(key);
    }

    public class_2520 method_10566(String key, class_2520 element) {  // put
        this.entries.put(key, element);
        // Returns the new element; the game's NbtCompound.put returns the element it replaced, or
        // null.
        return element;
    }

    public class_2520 get(String key) {
        // Typed putters store plain values, so get gives null for them; the game returns their
        // element.
        Object v = this.entries.get(key);
        return v instanceof class_2520 e ? e : null;
    }

    public void method_10569(String key, int value) {  // putInt
        this.entries.put(key, value);
    }

    public void method_10544(String key, long value) {  // putLong
        this.entries.put(key, value);
    }

    public void method_10548(String key, float value) {  // putFloat
        this.entries.put(key, value);
    }

    public void putDouble(String key, double value) {
        this.entries.put(key, value);
    }

    public void method_10556(String key, boolean value) {  // putBoolean
        this.entries.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10582(String key, String value) {  // putString
        this.entries.put(key, value);
    }

    public void method_10539(String key, int[] value) {  // putIntArray
        // Stores a copy, and getIntArray returns one; the game's NbtIntArray shares the caller's
        // array.
        this.entries.put(key, value.clone());
    }

    private Number number(String key) {
        Object v = this.entries.get(key);
        return v instanceof Number n ? n : v instanceof class_2514 t ? t.numberValue() : 0;
    }

    public int method_10550(String key) {  // getInt
        return number(key).intValue();
    }

    public long method_10537(String key) {  // getLong
        return number(key).longValue();
    }

    public float method_10583(String key) {  // getFloat
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public boolean method_10577(String key) {  // getBoolean
        return number(key).byteValue() != 0;
    }

    public String method_10558(String key) {  // getString
        Object v = this.entries.get(key);
        return v instanceof String s ? s : v instanceof class_2519 n ? n.asString() : "";
    }

    public int[] method_10561(String key) {  // getIntArray
        Object v = this.entries.get(key);
        return v instanceof int[] a ? a.clone() : new int[0];
    }

    public class_2487 method_10562(String key) {  // getCompound
        Object v = this.entries.get(key);
        return v instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 getList(String key) {
        Object v = this.entries.get(key);
        return v instanceof class_2499 l ? l : new class_2499();
    }

    public class_2487 method_10553() {  // copy
        class_2487 copy = new class_2487();
        for (Map.Entry<String, Object> e : this.entries.entrySet()) {
            Object v = e.getValue();
            copy.entries.put(e.getKey(), v instanceof class_2520 n ? n.copy() : v instanceof int[] a ? a.clone() : v);
        }
        return copy;
    }

    @Override
    public class_2487 copy() {
        return method_10553();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2487 c) || !c.entries.keySet().equals(this.entries.keySet())) {
            return false;
        }
        for (String k : this.entries.keySet()) {
            Object a = this.entries.get(k), b = c.entries.get(k);
            if (a instanceof int[] x && b instanceof int[] y ? !java.util.Arrays.equals(x, y) : !java.util.Objects.equals(a, b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the keys only; the game hashes the whole entry map.
        return this.entries.keySet().hashCode();
    }

    @Override
    public String toString() {
        // Values print bare, without the game's SNBT suffixes and quotes: a boolean prints 1, not
        // 1b.
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : this.entries.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            Object v = e.getValue();
            sb.append(e.getKey()).append(':').append(v instanceof int[] a ? java.util.Arrays.toString(a) : v);
        }
        return sb.append('}').toString();
    }
}
