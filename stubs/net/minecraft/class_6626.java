// Stand-in for the game's StructurePiecesCollector (class_6626).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's StructurePiecesCollector (class_6626): the pieces a structure's generator adds. */
public class class_6626 implements class_6130 {
    private final List<class_3443> pieces = new ArrayList<>();

    @Override
    public void method_35462(class_3443 piece) {
        this.pieces.add(piece);
    }

    public List<class_3443> pieces() {
        return this.pieces;
    }
}
