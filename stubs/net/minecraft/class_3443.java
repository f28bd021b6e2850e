// Stand-in for the game's StructurePiece (class_3443).
package net.minecraft;

/**
 * Stand-in for the game's StructurePiece (class_3443): one part of a structure start, with its type and
 * bounding box, drawn into the world chunk by chunk. Saved data holds the type id ("id"), the box ("BB") and the
 * chain length ("GD"), then what the piece writes itself.
 */
public abstract class class_3443 {
    private final class_3773 type;
    protected final int chainLength;
    protected class_3341 boundingBox;

    public class_3443(class_3773 type, class_2487 nbt) {
        this.type = type;
        this.chainLength = nbt.method_10550("GD");
        int[] bb = nbt.method_10561("BB");
        if (bb.length != 6) {
            throw new IllegalArgumentException("A saved structure piece needs a six-number bounding box");
        }
        this.boundingBox = new class_3341(bb[0], bb[1], bb[2], bb[3], bb[4], bb[5]);
    }

    public class_3443(class_3773 type, int chainLength, class_3341 boundingBox) {
        this.type = type;
        this.chainLength = chainLength;
        this.boundingBox = boundingBox;
    }

    /** Draws the part of the piece inside the chunk box. */
    public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,  // generate
                                      class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);

    public class_3341 method_14935() {  // getBoundingBox
        return this.boundingBox;
    }

    public class_3773 getType() {
        return this.type;
    }

    /** Writes the piece's own data. */
    protected abstract void method_14943(class_6625 context, class_2487 nbt);  // writeNbt

    /** The piece as saved data. */
    public final class_2487 toNbt(class_6625 context) {
        class_2487 nbt = new class_2487();
        class_2960 id = class_7923.get(class_7924.field_41227).method_10221(this.type);
        if (id == null) {
            throw new IllegalStateException("Unregistered structure piece type " + this.type);
        }
        nbt.method_10582("id", id.toString());
        class_3341 b = this.boundingBox;
        nbt.method_10539("BB", new int[]{b.method_35415(), b.method_35416(), b.method_35417(), b.method_35418(),
                b.method_35419(), b.method_35420()});
        nbt.method_10569("GD", this.chainLength);
        method_14943(context, nbt);
        return nbt;
    }

    /** Loads a saved piece through its registered type. */
    public static class_3443 fromNbt(class_6625 context, class_2487 nbt) {
        String id = nbt.method_10558("id");
        class_3773 type = class_7923.get(class_7924.field_41227).method_10223(class_2960.parse(id));
        if (type == null) {
            throw new IllegalArgumentException("Unknown structure piece type " + id);
        }
        return type.load(context, nbt);
    }
}
