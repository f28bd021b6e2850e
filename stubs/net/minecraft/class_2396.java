// Stand-in for the game's ParticleType (class_2396).
package net.minecraft;

/** Stand-in for the game's ParticleType (class_2396): named by its registry id, or by its field id when unregistered. */
public class class_2396<T extends class_2394> {
    private final String name;

    public class_2396(String name) {
        this.name = name;
    }

    /** The id the stand-in counts spawned particles under. */
    public String id() {
        class_2960 id = standin.Registries.particleId(this);
        return id != null ? id.toString() : this.name;
    }

    @Override
    public String toString() {
        return id();
    }
}
