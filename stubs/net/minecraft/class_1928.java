// Stand-in for the game's GameRules (class_1928).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's GameRules (class_1928): boolean rules by key, each with its default. */
public class class_1928 {
    public static final class_1928.class_4313<class_1928.class_4310> field_19388 = new class_4313<>("mobGriefing", true);  // DO_MOB_GRIEFING
    public static final class_1928.class_4313<class_1928.class_4310> field_19390 = new class_4313<>("doMobSpawning", true);  // DO_MOB_SPAWNING
    public static final class_1928.class_4313<class_1928.class_4310> field_19396 = new class_4313<>("doDaylightCycle", true);  // DO_DAYLIGHT_CYCLE
    public static final class_1928.class_4313<class_1928.class_4310> field_19406 = new class_4313<>("doWeatherCycle", true);  // DO_WEATHER_CYCLE
    private final Map<class_4313<?>, class_4310> rules = new HashMap<>();

    public class_1928() {
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) {  // get
        return (T) this.rules.computeIfAbsent(key, k -> new class_4310(k.defaultValue));
    }

    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) {  // getBoolean
        return method_20746(key).get();
    }

    /** Stand-in for the game's GameRules$BooleanRule (class_1928$class_4310). */
    public static class class_4310 extends class_1928.class_4315<class_4310> {
        private boolean value;

        class_4310(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return this.value;
        }

        public void method_20758(boolean value, net.minecraft.server.MinecraftServer server) {  // set
            this.value = value;
        }
    }

    /** Stand-in for the game's GameRules$Rule (class_1928$class_4315). */
    public abstract static class class_4315<T extends class_1928.class_4315<T>> {
    }

    /** Stand-in for the game's GameRules$Key (class_1928$class_4313). */
    public static final class class_4313<T extends class_1928.class_4315<T>> {
        private final String name;
        private final boolean defaultValue;

        class_4313(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
