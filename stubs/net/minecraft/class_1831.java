// Stand-in for the game's ToolItem (class_1831).
package net.minecraft;

/** Stand-in for the game's ToolItem (class_1831): an item made of a tool material, which also repairs it. */
public class class_1831 extends class_1792 {
    private final class_1832 material;

    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
        this.material = material;
    }

    public class_1832 getMaterial() {
        return this.material;
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {  // canRepair
        return this.material.method_8023().test(ingredient) || super.method_7878(stack, ingredient);
    }
}
