package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ToolMaterial (class_1832). */
public interface class_1832 {
    default class_6862 method_58419() { throw new UnsupportedOperationException(); }  // getInverseTag
    default class_1856 method_8023() { throw new UnsupportedOperationException(); }  // getRepairIngredient
    default int method_8025() { throw new UnsupportedOperationException(); }  // getDurability
    default int method_8026() { throw new UnsupportedOperationException(); }  // getEnchantability
    default float method_8027() { throw new UnsupportedOperationException(); }  // getMiningSpeedMultiplier
    default float method_8028() { throw new UnsupportedOperationException(); }  // getAttackDamage
}
