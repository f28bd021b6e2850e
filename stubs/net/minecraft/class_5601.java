// Stand-in for the game's EntityModelLayer (class_5601).
package net.minecraft;

/** Stand-in for the game's EntityModelLayer (class_5601): a model id and a layer name; equal by both. */
public class class_5601 {
    private final class_2960 id;
    private final String name;

    public class_5601(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5601 other && other.id.equals(this.id) && other.name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode() * 31 + this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.id + "#" + this.name;
    }
}
