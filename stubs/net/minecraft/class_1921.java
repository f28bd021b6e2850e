// Stand-in for the game's RenderLayer (class_1921).
package net.minecraft;

import java.util.Objects;

/** Stand-in for the game's RenderLayer (class_1921): a named way of drawing, with its texture; equal by both. */
public class class_1921 {
    private final String name;
    private final class_2960 texture;

    public class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23026(class_2960 texture) {  // getEyes
        return new class_1921("eyes", texture);
    }

    public static class_1921 method_23578(class_2960 texture) {  // getEntityCutoutNoCull
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {  // getEntityTranslucent
        return new class_1921("entity_translucent", texture);
    }

    public static class_1921 method_23593() {  // getLightning
        return new class_1921("lightning", null);
    }

    public static class_1921 method_25448(class_2960 texture) {  // getArmorCutoutNoCull
        return new class_1921("armor_cutout_no_cull", texture);
    }

    public static class_1921 method_42600(class_2960 texture) {  // getEntityTranslucentEmissive
        return new class_1921("entity_translucent_emissive", texture);
    }

    public String name() {
        return this.name;
    }

    /** The texture drawn with, or null for an untextured layer. */
    public class_2960 texture() {
        return this.texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 other && other.name.equals(this.name) && Objects.equals(other.texture, this.texture);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() * 31 + Objects.hashCode(this.texture);
    }

    @Override
    public String toString() {
        return this.texture == null ? this.name : this.name + "(" + this.texture + ")";
    }
}
