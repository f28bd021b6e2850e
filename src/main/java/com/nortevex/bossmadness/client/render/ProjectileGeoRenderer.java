/*
 * Orients GeckoLib projectile models along their velocity by applying a yaw rotation and then a
 * pitch rotation. When the entity is nearly still, it falls back to the entity's own stored yaw.
 */
package com.nortevex.bossmadness.client.render;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Projectiles point along their velocity; without motion they fall back to the entity's yaw.
 */
public class ProjectileGeoRenderer<T extends class_1297 & GeoAnimatable> extends GlowGeoRenderer<T> {

    public ProjectileGeoRenderer(class_5617.class_5618 ctx, String name, String anim, float scale) {
        super(ctx, name, anim, scale, 0f);
    }

    protected void applyRotations(T entity, class_4587 ps, float ageInTicks, float rotationYaw,
                                  float partialTick, float nativeScale) {
        class_243 v = entity.method_18798();
        double horiz = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        // A squared speed below 1.0E-6 means a speed under 0.001, too small to give a stable
        // direction.
        if (v.method_1027() < 1.0E-6) {
            // No velocity: face along the entity's own yaw.
            ps.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entity.method_36454()));
            return;
        }
        // The atan2 results are in radians and are scaled to degrees; for velocity (1, 1, 0),
        // horiz is 1, yaw is atan2(-1, -0) = -90 and pitch is atan2(1, 1) = 45.
        float yaw = (float) (class_3532.method_15349(-v.field_1352, -v.field_1350) * 57.2957763671875);
        float pitch = (float) (class_3532.method_15349(v.field_1351, horiz) * 57.2957763671875);
        ps.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        ps.method_22907(class_7833.field_40714.rotationDegrees(pitch));
    }
}
