// Stand-in for the game's StructureAccessor (class_5138).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game's StructureAccessor (class_5138): a world's placed structure starts. A start placed
 * through an accessor (class_3449.method_14974) is remembered by it.
 */
public class class_5138 {
    private final List<class_3449> starts = new ArrayList<>();

    /** Remembers a placed start (once). */
    public void add(class_3449 start) {
        for (class_3449 s : this.starts) {
            if (s == start) {
                return;
            }
        }
        this.starts.add(start);
    }

    public List<class_3449> starts() {
        return Collections.unmodifiableList(this.starts);
    }

    /** The placed start of the structure one of whose pieces holds the position, or the empty start. */
    public class_3449 method_38854(class_2338 pos, class_3195 structure) {  // getStructureContaining
        for (class_3449 start : this.starts) {
            if (start.getStructure() != structure) {
                continue;
            }
            for (class_3443 piece : start.method_14963()) {
                if (piece.method_14935().method_14662(pos)) {
                    return start;
                }
            }
        }
        return class_3449.field_16713;
    }
}
