/*
 * Gives every entity one extra compound tag through PersistentData.Holder, created on first
 * access. The save hook copies it into the outgoing tag under bossmadness:data, and the load hook
 * replaces the field with the stored compound when that key is present.
 */
package com.nortevex.bossmadness.mixin;

import com.nortevex.bossmadness.util.PersistentData;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A lazily-created NbtCompound on every entity, written to and read from the entity's
 * saved NBT.
 */
@Mixin(class_1297.class)
public abstract class EntityMixin implements PersistentData.Holder {

    @Unique
    private static final String KEY = "bossmadness:data";

    @Unique
    private class_2487 bossmadness$data;

    @Override
    public class_2487 bossmadness$getPersistentData() {
        if (this.bossmadness$data == null) {
            this.bossmadness$data = new class_2487();
        }
        return this.bossmadness$data;
    }

    @Inject(method = "method_5647", at = @At("HEAD"))
    private void bossmadness$save(class_2487 tag, CallbackInfoReturnable<class_2487> cir) {
        // A tag that was never created or is empty is not written, so entities the mod never
        // touched gain no key.
        if (this.bossmadness$data != null && !this.bossmadness$data.method_33133()) {
            // A copy is stored, so later edits to the live tag don't change the saved one.
            tag.method_10566(KEY, this.bossmadness$data.method_10553());
        }
    }

    @Inject(method = "method_5651", at = @At("HEAD"))
    private void bossmadness$load(class_2487 tag, CallbackInfo ci) {
        // Without the key the field keeps its current value, so loading never clears data that is
        // already set.
        if (tag.method_10545(KEY)) {
            this.bossmadness$data = tag.method_10562(KEY);
        }
    }
}
