/*
 * Declares the mod's status effect register in the bossmadness namespace with one entry,
 * soul_bound, built from SoulBoundEffect only when EFFECTS.register() runs.
 */
package com.nortevex.bossmadness.registry;

import com.nortevex.bossmadness.effect.SoulBoundEffect;

import net.minecraft.class_1291;
import net.minecraft.class_7924;

public class ModEffects {
    public static final DeferredRegister<class_1291> EFFECTS =
            DeferredRegister.create(class_7924.field_41208, "bossmadness");

    public static final DeferredHolder<class_1291, class_1291> SOUL_BOUND =
            EFFECTS.register("soul_bound", SoulBoundEffect::new);
}
