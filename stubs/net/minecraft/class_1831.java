package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1831 (class_1831). */
public class class_1831 extends class_1792 {
    private final class_1832 material;

    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
        this.material = material;
    }

    public class_1832 getMaterial() {
        return this.material;
    }

}
