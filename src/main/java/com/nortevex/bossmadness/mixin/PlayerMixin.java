package com.nortevex.bossmadness.mixin;

import com.nortevex.bossmadness.event.CommonEvents;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Passes the damage a player is about to take to CommonEvents at the health update in
 * the damage path, and applies the amount it returns instead.
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin {
    /**
     * The argument is the new health, turned into damage and back. With health 20 and new health
     * 14, damage is 6; if onDamage returns 4, health becomes 16.
     */
    @ModifyArg(method = "method_6074", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6033(F)V"))
    private float bossmadness$damage(float newHealth) {
        class_1657 p = (class_1657) (Object) this;
        float damage = p.method_6032() - newHealth;
        return p.method_6032() - CommonEvents.onDamage(p, damage);
    }
}
