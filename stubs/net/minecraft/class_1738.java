package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ArmorItem (class_1738). */
public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_1738.class_8051 type;

    public class_1738(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    public class_6880<class_1741> getMaterial() {
        return this.material;
    }

    public class_1738.class_8051 getType() {
        return this.type;
    }
    /** Stand-in for the game's ArmorItem$Type (class_1738$class_8051). */
    public static enum class_8051 {
        field_41934;
        public int method_56690(int a0) { throw new UnsupportedOperationException(); }  // getMaxDamage
        // TODO values  
    }
}
