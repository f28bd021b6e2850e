// Stand-in for the game's BakedModel (class_1087).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's BakedModel (class_1087): a model's boxes and the texture they sample. */
public interface class_1087 {
    /** The model's id, for example {@code bossmadness:item/knight_sword}. */
    class_2960 id();

    /** The texture the model's faces sample, or null for none. */
    class_2960 texture();

    /** The model's boxes as {fromX, fromY, fromZ, toX, toY, toZ}, in sixteenths of a block. */
    List<float[]> boxes();
}
