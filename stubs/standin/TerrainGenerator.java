// Stand-in host chunk generator.
package standin;

import net.minecraft.class_1966;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_5539;
import net.minecraft.class_7138;

/** Stand-in host chunk generator: the plain terrain of a world, whose heights the structures read. */
public class TerrainGenerator extends class_2794 {
    private final Terrain terrain;
    private final class_1966 biomes = new class_1966() {
    };

    public TerrainGenerator(Terrain terrain) {
        this.terrain = terrain;
    }

    public Terrain terrain() {
        return this.terrain;
    }

    @Override
    public class_1966 method_12098() {  // getBiomeSource
        return this.biomes;
    }

    @Override
    public int method_18028(int x, int z, class_2902.class_2903 type, class_5539 world, class_7138 noise) {  // getHeightInGround
        return this.terrain.height(type, x, z);
    }
}
