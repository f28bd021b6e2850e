// Stand-in host helper: looks values up in the built-in registries.
package standin;

import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Stand-in host helper: looks values up in the built-in registries. */
public final class Registries {
    private Registries() {
    }

    /** The registry id of a particle type, or null when it is not registered. */
    public static class_2960 particleId(class_2396<?> type) {
        return class_7923.get(class_7924.field_41210).method_10221(type);
    }
}
