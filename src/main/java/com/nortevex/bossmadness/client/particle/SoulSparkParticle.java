/*
 * Client-side spark particle that starts with the velocity it was spawned with, lives a short
 * random span and fades as it ages. Provider builds one per spawn request and gives each the
 * shared sprite set. Each tick re-picks the frame from that set, so the image tracks age.
 */
package com.nortevex.bossmadness.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class SoulSparkParticle extends class_4003 {

    private final class_4002 sprites;

    protected SoulSparkParticle(class_638 level, double x, double y, double z,
                                double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;

        // Lifetime is 18 plus nextInt(16), so 18 to 33 ticks.
        this.field_3847 = 18 + this.field_3840.method_43048(16);
        // Size is between 0.08 and just under 0.16.
        this.field_17867 = 0.08F + this.field_3840.method_43057() * 0.08F;
        this.field_3844 = -0.012F;
        this.field_28786 = 0.92F;
        this.field_3862 = false;

        // Pale tint: red and green share a random shade, blue stays full
        float c = 0.85F + this.field_3840.method_43057() * 0.15F;
        this.field_3861 = c;
        this.field_3842 = c;
        this.field_3859 = 1.0F;

        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Runs after super's update so the frame matches the age just advanced.
        this.method_18142(this.sprites);
        // Opacity falls linearly from 1.0 at age 0 to 0.15 at full lifetime; with lifetime 20 and
        // age 10 it is 1 - 0.5 * 0.85 = 0.575.
        this.field_3841 = 1.0F - (float) this.field_3866 / this.field_3847 * 0.85F;
    }

    @Override
    public class_3999 method_18122() {
        // Translucent sheet, so the opacity set each tick is drawn.
        return class_3999.field_17829;
    }

    // Always rendered at full brightness
    @Override
    protected int method_3068(float partialTick) {
        // 0xF000F0 puts 15 shifted left by four into both packed light halves.
        return 0xF000F0;
    }

    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            return new SoulSparkParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
