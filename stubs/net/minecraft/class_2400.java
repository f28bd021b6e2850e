// Stand-in for the game's SimpleParticleType (class_2400).
package net.minecraft;

/** Stand-in for the game's SimpleParticleType (class_2400): a type that is its own effect. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private final boolean alwaysShow;

    public class_2400(String name, boolean alwaysShow) {
        super(name);
        this.alwaysShow = alwaysShow;
    }

    public class_2400(boolean alwaysShow) {
        this(null, alwaysShow);
    }

    @Override
    public class_2396<?> type() {
        return this;
    }
}
