package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SpawnEggItem (class_1826). */
public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public class_1299<? extends class_1308> getEntityType() {
        return this.type;
    }
    public int method_8016(int a0) { throw new UnsupportedOperationException(); }  // getColor
}
