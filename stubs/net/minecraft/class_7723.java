// Stand-in for the game's DimensionOptionsRegistryHolder (class_7723).
package net.minecraft;

import java.util.Map;

/**
 * Stand-in for the game's DimensionOptionsRegistryHolder (class_7723): the dimensions a new world is made with, here
 * the ground height of each dimension's flat terrain.
 */
public class class_7723 {
    private final Map<class_2960, Integer> groundY;

    public class_7723(Map<class_2960, Integer> groundY) {
        this.groundY = Map.copyOf(groundY);
    }

    /** The terrain of a dimension: flat ground at the preset's height. */
    public standin.Terrain terrain(class_5321<class_1937> dimension) {
        Integer y = this.groundY.get(dimension.method_29177());
        if (y == null) {
            throw new IllegalStateException("The world preset has no dimension " + dimension.method_29177());
        }
        return new standin.Terrain(y);
    }
}
