// Stand-in for the game's EntityType (class_1299).
package net.minecraft;

/** Stand-in for the game's EntityType (class_1299): makes entities of one kind and knows their size. */
public class class_1299<T extends class_1297> {
    /** Host types the mod never registers, for entities the host itself makes. */
    public static final class_1299<class_1542> ITEM = new class_1299<>((t, w) -> new class_1542(w, 0, 0, 0, class_1799.field_8037), class_1311.field_17715, 0.25F, 0.25F, 0.2125F, false, "item");
    public static final class_1299<class_1531> ARMOR_STAND = new class_1299<>((t, w) -> new class_1531(w), class_1311.field_17715, 0.5F, 1.975F, 1.7775F, false, "armor_stand");
    public static final class_1299<class_1657> PLAYER = new class_1299<>(null, class_1311.field_17715, 0.6F, 1.8F, 1.62F, false, "player");

    private final class_1299.class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final boolean fireImmune;
    private final String name;
    /** How far (in chunks) players track entities of this type; set by the builder. */
    private int trackingRange = 5;

    public class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, float width, float height, float eyeHeight,
                      boolean fireImmune, String name) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.fireImmune = fireImmune;
        this.name = name;
    }

    public T method_5883(class_1937 world) {  // create
        return this.factory == null ? null : this.factory.create(this, world);
    }

    public float width() {
        return this.width;
    }

    public float height() {
        return this.height;
    }

    public float eyeHeight() {
        return this.eyeHeight;
    }

    public int trackingRange() {
        return this.trackingRange;
    }

    public class_1311 spawnGroup() {
        return this.spawnGroup;
    }

    /** The type's registry id, or its build name when it is not registered. */
    public String id() {
        class_2960 id = class_7923.get(class_7924.field_41266).method_10221(this);
        return id != null ? id.toString() : "minecraft:" + this.name;
    }

    @Override
    public String toString() {
        return id();
    }

    /** Stand-in for the game's EntityType$Builder (class_1299$class_1300). */
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;
        private Float eyeHeight;
        private boolean fireImmune;
        private int trackingRange = 5;

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 group) {  // create
            return new class_1300<>(factory, group);
        }

        public class_1299.class_1300<T> method_17687(float width, float height) {  // dimensions
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299.class_1300<T> method_19947() {  // makeFireImmune
            this.fireImmune = true;
            return this;
        }

        public class_1299.class_1300<T> method_27299(int range) {  // maxTrackingRange
            this.trackingRange = range;
            return this;
        }

        public class_1299.class_1300<T> method_27300(int interval) {  // trackingTickInterval
            return this;
        }

        public class_1299.class_1300<T> method_55687(float eyeHeight) {  // eyeHeight
            this.eyeHeight = eyeHeight;
            return this;
        }

        public class_1299<T> method_5905(String name) {  // build
            float eye = this.eyeHeight != null ? this.eyeHeight : this.height * 0.85F;
            class_1299<T> type = new class_1299<>(this.factory, this.spawnGroup, this.width, this.height, eye, this.fireImmune, name);
            type.trackingRange = this.trackingRange;
            return type;
        }
    }

    /**
     * Stand-in for the game's EntityType$EntityFactory (class_1299$class_4049). The type parameter is raw so that
     * the mod's constructor references, overloaded ones included, fix T by what they make.
     */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 world);
    }
}
