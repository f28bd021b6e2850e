// Stand-in for the game's ModelPartData (class_5610).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's ModelPartData (class_5610): a part's cuboids and transform, and its named children. */
public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {  // addChild
        class_5610 child = new class_5610(builder, transform);
        this.children.put(name, child);
        return child;
    }

    /** Builds the model part tree, texture coordinates scaled to the texture's size. */
    public class_630 bake(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        this.children.forEach((name, child) -> parts.put(name, child.bake(textureWidth, textureHeight)));
        class_630 part = new class_630(this.builder.cuboids(), parts, textureWidth, textureHeight);
        part.setTransform(this.transform);
        return part;
    }
}
