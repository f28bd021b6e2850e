// Stand-in for the game's ChunkGenerator (class_2794).
package net.minecraft;

/** Stand-in for the game's ChunkGenerator (class_2794): the terrain a world is generated with. */
public abstract class class_2794 {
    public abstract class_1966 method_12098();  // getBiomeSource

    /** The y just above the highest block of the generated terrain the heightmap counts at a column. */
    public abstract int method_18028(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noise);  // getHeightInGround
}
