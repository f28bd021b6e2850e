/*
 * Makes a static piglin AI check return true at its head for any entity whose head slot holds a
 * CrownOfGreedItem; otherwise the vanilla check runs unchanged.
 */
package com.nortevex.bossmadness.mixin;

import com.nortevex.bossmadness.item.CrownOfGreedItem;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_4838;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** An entity wearing the Crown of Greed on its head passes this piglin AI check. */
@Mixin(class_4838.class)
public abstract class PiglinAiMixin {
    @Inject(method = "method_24719", at = @At("HEAD"), cancellable = true)
    private static void bossmadness$crown(class_1309 entity, CallbackInfoReturnable<Boolean> cir) {
        // Any instance of the crown class passes, subclasses included, and every other stack falls
        // through.
        if (entity.method_6118(class_1304.field_6169).method_7909() instanceof CrownOfGreedItem) {
            cir.setReturnValue(true);
        }
    }
}
