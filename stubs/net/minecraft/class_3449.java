// Stand-in for the game's StructureStart (class_3449).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's StructureStart (class_3449): a structure's pieces, placed chunk by chunk. */
public class class_3449 {
    /** The start of no structure. */
    public static final class_3449 field_16713 = new class_3449(null, null, 0, List.of());
    private final class_3195 structure;
    private final class_1923 pos;
    private final int references;
    private final List<class_3443> children;

    public class_3449(class_3195 structure, class_1923 pos, int references, List<class_3443> children) {
        this.structure = structure;
        this.pos = pos;
        this.references = references;
        this.children = children;
    }

    public class_3195 getStructure() {
        return this.structure;
    }

    public List<class_3443> method_14963() {  // getChildren
        return this.children;
    }

    public boolean method_16657() {  // hasChildren
        return !this.children.isEmpty();
    }

    public class_3341 method_14969() {  // getBoundingBox
        class_3341 box = null;
        for (class_3443 piece : this.children) {
            box = box == null ? piece.method_14935() : box.union(piece.method_14935());
        }
        if (box == null) {
            throw new IllegalStateException("Unable to get bounding box for an empty structure start");
        }
        return box;
    }

    /** Places the pieces that reach into the given chunk box; the accessor remembers the start. */
    public void method_14974(class_5281 world, class_5138 accessor, class_2794 generator, class_5819 random,  // place
                             class_3341 chunkBox, class_1923 chunkPos) {
        if (accessor != null && method_16657()) {
            accessor.add(this);
        }
        for (class_3443 piece : this.children) {
            if (piece.method_14935().intersects(chunkBox)) {
                piece.method_14931(world, accessor, generator, random, chunkBox, chunkPos,
                        new class_2338(chunkPos.method_33940(), world.method_31607(), chunkPos.method_33942()));
            }
        }
    }
}
