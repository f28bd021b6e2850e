/*
 * Routes five LivingEntity hooks into mod code. Jump and drops call CommonEvents after the vanilla
 * body runs. Hurt rewrites the damage amount through CommonEvents.onHurt before the body reads it.
 * Fall and swing hooks at the head let ThousandBattlesHammerItem and SandKingBracerItem stop the
 * vanilla code. Each handler receives the entity itself.
 */
package com.nortevex.bossmadness.mixin;

import com.nortevex.bossmadness.event.CommonEvents;
import com.nortevex.bossmadness.item.SandKingBracerItem;
import com.nortevex.bossmadness.item.ThousandBattlesHammerItem;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks jump, hurt, drops, fall and swing on LivingEntity. Handlers live in
 * com.nortevex.bossmadness.event.CommonEvents and the item classes.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * The cast goes through Object because the mixin class is not a class_1309 at compile time,
     * while at runtime this is the target entity.
     */
    private class_1309 bossmadness$self() {
        return (class_1309) (Object) this;
    }

    @Inject(method = "method_6043", at = @At("TAIL"))
    private void bossmadness$jump(CallbackInfo ci) {
        CommonEvents.onJump(this.bossmadness$self());
    }

    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float bossmadness$hurt(float amount, class_1282 source) {
        // Whatever onHurt returns, zero included, replaces the amount argument for the rest of the
        // hurt method.
        return CommonEvents.onHurt(this.bossmadness$self(), source, amount);
    }

    @Inject(method = "method_16080", at = @At("TAIL"))
    private void bossmadness$drops(class_3218 level, class_1282 source, CallbackInfo ci) {
        CommonEvents.onDrops(this.bossmadness$self(), source);
    }

    @Inject(method = "method_5747", at = @At("HEAD"), cancellable = true)
    private void bossmadness$fall(float distance, float multiplier, class_1282 source,
                                  CallbackInfoReturnable<Boolean> cir) {
        if (ThousandBattlesHammerItem.cancelsFall(this.bossmadness$self())) {
            // Setting a return value cancels the fall method, so it returns false and the vanilla
            // fall handling is skipped.
            cir.setReturnValue(false);
        }
    }

    /** Lets the Sand King bracer handle the swing and cancel the vanilla one. */
    @Inject(method = "method_23667(Lnet/minecraft/class_1268;Z)V", at = @At("HEAD"),
            cancellable = true)
    private void bossmadness$swing(class_1268 hand, boolean updateSelf, CallbackInfo ci) {
        class_1799 stack = this.bossmadness$self().method_5998(hand);
        // Only the stack in the swinging hand is checked. Other items never reach the bracer, and
        // the vanilla swing still runs unless onEntitySwing returns true.
        if (stack.method_7909() instanceof SandKingBracerItem bracer) {
            if (bracer.onEntitySwing(stack, this.bossmadness$self())) {
                ci.cancel();
            }
        }
    }
}
