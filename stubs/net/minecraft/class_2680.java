// Stand-in for the game's BlockState (class_2680).
package net.minecraft;

import java.util.Map;

/** Stand-in for the game's BlockState (class_2680): a block with a value for each of its properties. */
public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        super(block, values);
    }
}
