package com.nortevex.bossmadness.effect;

import com.nortevex.bossmadness.BossMadness;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/** Soul Bound: a harmful effect that takes away all movement speed. */
public class SoulBoundEffect extends class_1291
{
    public SoulBoundEffect()
    {
        super(class_4081.field_18272, 0x6FE6FF);
        // At amplifier 0, the -1.0 total multiplier scales final movement speed by 1 - 1.0 = 0.
        method_5566(class_5134.field_23719, BossMadness.id("soul_bound_slow"),
                -1.0, class_1322.class_1323.field_6331);
    }
}
