/*
 * Takes over boss bar drawing: the vanilla method is cancelled at its head and this loop walks
 * every tracked bar, firing BossBarEvent before each. A listener can cancel a bar to skip its bar
 * and name, and sets through getIncrement() how far down the next one starts.
 */
package com.nortevex.bossmadness.mixin;

import com.nortevex.bossmadness.client.BossBarEvent;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_337;
import net.minecraft.class_345;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the boss bar rendering: fires the render event around the vanilla drawing
 * for each bar.
 */
@Mixin(class_337.class)
public abstract class BossHealthOverlayMixin {
    @Shadow @Final private class_310 field_2058;
    @Shadow @Final Map<UUID, class_345> field_2060;

    @Shadow
    protected abstract void method_1799(class_332 graphics, int x, int y, class_1259 bar);

    @Inject(method = "method_1796", at = @At("HEAD"), cancellable = true)
    private void bossmadness$render(class_332 graphics, CallbackInfo ci) {
        // Cancelling comes first, so the vanilla body is skipped even when there are no bars and
        // nothing is drawn.
        ci.cancel();
        if (this.field_2060.isEmpty()) {
            return;
        }
        // The bossHealth section is opened only after the empty check, and the break below still
        // reaches the call that ends it.
        this.field_2058.method_16011().method_15396("bossHealth");
        int width = graphics.method_51421();
        int y = 12;

        for (class_345 data : this.field_2060.values()) {
            int textureY = 19;
            int x = width / 2 - 91;
            // x always centres on half the screen width: a width of 320 gives 160 - 91 = 69.
            BossBarEvent event = BossBarEvent.fire(graphics, data, x, y, textureY);
            if (!event.isCanceled()) {
                this.method_1799(graphics, x, y, data);
                class_2561 component = data.method_5414();
                int nameWidth = this.field_2058.field_1772.method_27525(component);
                // The name is centred on the same axis and drawn 9 pixels above the bar.
                graphics.method_27535(this.field_2058.field_1772, component, width / 2 - nameWidth / 2, y - 9, 16777215);
            }

            // y advances even for cancelled bars. With an increment of 19 and height 240 the limit
            // is 80, so bars land at 12, 31, 50 and 69, then y = 88 ends the loop.
            y += event.getIncrement();
            if (y >= graphics.method_51443() / 3) {
                break;
            }
        }

        this.field_2058.method_16011().method_15407();
    }
}
