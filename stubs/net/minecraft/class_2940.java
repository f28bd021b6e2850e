// Stand-in for the game's TrackedData (class_2940).
package net.minecraft;

/** Stand-in for the game's TrackedData (class_2940): an id within its entity class chain and a value kind. */
public class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    public int id() {
        return this.id;
    }

    public class_2941<T> handler() {
        return this.handler;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2940<?> other && other.id == this.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }
}
