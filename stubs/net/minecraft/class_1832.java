// Stand-in for the game's ToolMaterial (class_1832).
package net.minecraft;

/** Stand-in for the game's ToolMaterial (class_1832): a tool tier's numbers and repair ingredient. */
public interface class_1832 {
    class_6862<class_2248> method_58419();  // getInverseTag

    class_1856 method_8023();  // getRepairIngredient

    int method_8025();  // getDurability

    int method_8026();  // getEnchantability

    float method_8027();  // getMiningSpeedMultiplier

    float method_8028();  // getAttackDamage
}
