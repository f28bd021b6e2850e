/*
 * Registers a single simple particle type, soul_spark, in a particle register under the
 * bossmadness namespace.
 */
package com.nortevex.bossmadness.registry;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7924;

public class ModParticles {
    /**
     * This is declared above SOUL_SPARK because that field's initializer calls PARTICLES.register
     * during static initialization.
     */
    public static final DeferredRegister<class_2396<?>> PARTICLES =
            DeferredRegister.create(class_7924.field_41210, "bossmadness");

    public static final DeferredHolder<class_2396<?>, class_2400> SOUL_SPARK =
            PARTICLES.register("soul_spark", () -> FabricParticleTypes.simple(true));
}
