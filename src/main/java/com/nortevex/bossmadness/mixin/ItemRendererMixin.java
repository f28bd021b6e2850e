package com.nortevex.bossmadness.mixin;

import com.nortevex.bossmadness.client.ClientSetup;
import com.nortevex.bossmadness.registry.ModItems;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Swaps in the 3D knight sword model (resolved from the client model manager) outside the
 * two excluded display contexts, and keeps the given model when the 3D one can't be
 * resolved.
 */
@Mixin(class_918.class)
public abstract class ItemRendererMixin {
    /**
     * Replaces the model argument at HEAD, so the rest of the method renders whichever model this
     * returns.
     */
    @ModifyVariable(method = "method_23179", at = @At("HEAD"), argsOnly = true)
    private class_1087 bossmadness$sword3d(class_1087 model, class_1799 stack, class_811 ctx,
                                           boolean leftHand, class_4587 pose, class_4597 buffers,
                                           int light, int overlay) {
        if (ctx == class_811.field_4317 || ctx == class_811.field_4319
                || !stack.method_31574(ModItems.KNIGHT_SWORD.get())) {
            return model;
        }
        class_1087 custom = class_310.method_1551().method_1554().getModel(ClientSetup.KNIGHT_SWORD_3D);
        // Both a null result and the method_4744 model count as unresolved, and either one keeps
        // the incoming model.
        if (custom == null || custom == class_310.method_1551().method_1554().method_4744()) {
            return model;
        }
        return custom;
    }
}
