// Stand-in for the game's ArmorItem (class_1738).
package net.minecraft;

/** Stand-in for the game's ArmorItem (class_1738): a piece of armor of one material and type. */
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

    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {  // canRepair
        return this.material.comp_349().repairIngredient().get().test(ingredient) || super.method_7878(stack, ingredient);
    }

    /** Stand-in for the game's ArmorItem$Type (class_1738$class_8051): the armor slot kinds the mod uses. */
    public static enum class_8051 {
        field_41934(11);  // HELMET

        private final int baseDurability;

        class_8051(int baseDurability) {
            this.baseDurability = baseDurability;
        }

        /** Durability of a piece of this type: the type's base times the material's multiplier. */
        public int method_56690(int multiplier) {  // getMaxDamage
            return this.baseDurability * multiplier;
        }
    }
}
