// Stand-in for the game's RaycastContext (class_3959).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's RaycastContext (class_3959). */
public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3959.class_3960 shapeType;
    private final class_3959.class_242 fluidHandling;
    private final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling,
                      class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.entity = entity;
    }

    public class_243 getStart() {
        return this.start;
    }

    public class_243 getEnd() {
        return this.end;
    }

    /** Stand-in for the game's RaycastContext$ShapeType (class_3959$class_3960). */
    public static enum class_3960 {
        field_17558;
    }
    /** Stand-in for the game's RaycastContext$FluidHandling (class_3959$class_242). */
    public static enum class_242 {
        field_1348;
    }
}
