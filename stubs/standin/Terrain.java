// Stand-in host terrain.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2902;

/**
 * Stand-in host terrain: flat ground whose highest block is at a set height (stone, then three layers of a fill
 * block, topped by a top block), lowered under the water regions, where water fills the dip up to the ground
 * height. Both a world's block store and its chunk generator answer from it.
 */
public class Terrain {
    private final int groundY;
    private class_2248 top = class_2246.field_10566;
    private class_2248 fill = class_2246.field_10566;
    private final List<int[]> waters = new ArrayList<>();

    public Terrain(int groundY) {
        this.groundY = groundY;
    }

    /** The y of the highest ground block outside the water regions. */
    public int groundY() {
        return this.groundY;
    }

    /** Sets the block the ground is topped with (for example sand). */
    public Terrain top(class_2248 block) {
        this.top = block;
        return this;
    }

    /** Water over the columns x0..x1, z0..z1: the ground lowered by depth, water up to the ground height. */
    public Terrain water(int x0, int z0, int x1, int z1, int depth) {
        this.waters.add(new int[]{Math.min(x0, x1), Math.min(z0, z1), Math.max(x0, x1), Math.max(z0, z1), depth});
        return this;
    }

    /** The y of the highest solid block in a column. */
    public int floorY(int x, int z) {
        for (int[] w : this.waters) {
            if (x >= w[0] && x <= w[2] && z >= w[1] && z <= w[3]) {
                return this.groundY - w[4];
            }
        }
        return this.groundY;
    }

    public class_2680 stateAt(int x, int y, int z) {
        int floor = floorY(x, z);
        if (y > floor) {
            return (y <= this.groundY ? class_2246.field_10382 : class_2246.field_10124).method_9564();
        }
        if (y == floor && floor == this.groundY) {
            return this.top.method_9564();
        }
        return (y > floor - 3 ? this.fill : class_2246.field_10340).method_9564();
    }

    /** The y just above the highest block of the column the heightmap counts. */
    public int height(class_2902.class_2903 type, int x, int z) {
        return type == class_2902.class_2903.field_13195 ? floorY(x, z) + 1 : this.groundY + 1;
    }
}
