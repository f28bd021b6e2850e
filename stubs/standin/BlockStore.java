package standin;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Stand-in host storage of a world's blocks: the block state and block entity at each position over plain
 * terrain, heightmaps, block collision boxes and block raycasts. A world (class_1937) holds one and answers its
 * block queries through it.
 */
public class BlockStore {
    public BlockStore(int bottomY, int height) {
        throw new UnsupportedOperationException("BlockStore is not written yet");
    }

    public int bottomY() {
        throw new UnsupportedOperationException();
    }

    public int topY() {
        throw new UnsupportedOperationException();
    }

    /** The state at a position: what was set there, else the terrain's. */
    public class_2680 getBlockState(class_2338 pos) {
        throw new UnsupportedOperationException();
    }

    public class_2586 getBlockEntity(class_2338 pos) {
        throw new UnsupportedOperationException();
    }

    /** Sets a state (making or dropping its block entity); false when nothing changed. */
    public boolean setBlockState(class_1937 world, class_2338 pos, class_2680 state, int flags) {
        throw new UnsupportedOperationException();
    }

    /** The y just above the highest block the heightmap counts in the column. */
    public int getTopY(class_2902.class_2903 type, int x, int z) {
        throw new UnsupportedOperationException();
    }

    /** The collision boxes (world coordinates) of the solid blocks that reach into a region. */
    public List<class_238> collisionBoxes(class_238 region) {
        throw new UnsupportedOperationException();
    }

    /** The first block the segment hits, or a miss at its end. */
    public class_3965 raycast(class_3959 context) {
        throw new UnsupportedOperationException();
    }
}
