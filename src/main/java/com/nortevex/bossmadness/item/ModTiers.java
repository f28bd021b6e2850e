/*
 * Supplies two tool tiers as enum constants. Each constant stores its numbers once at
 * construction, and the overridden getters return them unchanged. The repair item is wrapped into
 * a new ingredient on each call, and both tiers share one incorrect-blocks tag.
 */
package com.nortevex.bossmadness.item;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_6862;

/**
 * Tool tiers for the boss-madness weapons.
 */
public enum ModTiers implements class_1832 {

    /**
     * Arguments follow the constructor order: uses 2500, speed 9.0, bonus 5.0, enchantability 15,
     * then the repair item.
     */
    SOUL_KNIGHT(2500, 9.0F, 5.0F, 15, class_1802.field_38746),

    //             durability speed  dmg  enchant repair
    THOUSAND_BATTLES(2200, 6.0F, 6.0F, 12, class_1802.field_22021);


    private final int uses;
    private final int enchant;
    private final float speed;
    private final float bonus;
    private final class_1792 repair;

    ModTiers(int uses, float speed, float bonus, int enchant, class_1792 repair) {
        this.uses = uses;
        this.speed = speed;
        this.bonus = bonus;
        this.enchant = enchant;
        this.repair = repair;
    }

    @Override
    public int method_8025() { // durability
        return uses;
    }

    @Override
    public float method_8027() { // mining speed
        return speed;
    }

    @Override
    public float method_8028() { // attack damage bonus
        return bonus;
    }

    @Override
    public class_6862<class_2248> method_58419() { // blocks this tier can't harvest
        // This returns the same tag for every constant, so the tiers never differ in which blocks
        // they fail to harvest.
        return class_3481.field_49925;
    }

    @Override
    public int method_8026() { // enchantability
        return enchant;
    }

    @Override
    public class_1856 method_8023() { // repair ingredient
        return class_1856.method_8091(repair);
    }
}
