/*
 * Expands a ring along the ground from where it appears. The radius depends only on age and the
 * synced speed, so client and server compute the same front. The client spawns particles on the
 * front's edge; the server tests living targets in a thin band around it. Each target is hurt at
 * most once, then slowed and pushed outward. The ring is discarded on the server once the radius
 * passes the synced maximum.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModParticles;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

/**
 * Ударная волна душ: кольцо, расходящееся по земле от точки появления до
 * {@link #getMaxRadius()}. Каждую цель бьёт один раз, когда фронт проходит
 * под ней, и отбрасывает от центра; тех, кто в прыжке выше фронта, не задевает.
 */
public class SoulShockwaveEntity extends class_1297 {

    /**
     * Both values are synced so the client's radius() and render box match the server.
     */
    private static final class_2940<Float> DATA_MAX =
            class_2945.method_12791(SoulShockwaveEntity.class, class_2943.field_13320);
    private static final class_2940<Float> DATA_SPEED =
            class_2945.method_12791(SoulShockwaveEntity.class, class_2943.field_13320);

    @Nullable
    private UUID ownerId;
    /** попавшие — не бьём повторно. */
    private final Set<Integer> hit = new HashSet<>();

    public SoulShockwaveEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
    }

    /**
     * Only the owner's UUID is kept; the owner is looked up again on each server tick.
     */
    public SoulShockwaveEntity(class_1937 level, class_1309 owner, float maxRadius, float speed) {
        this(ModEntities.SOUL_SHOCKWAVE.get(), level);
        this.ownerId = owner.method_5667();
        this.field_6011.method_12778(DATA_MAX, maxRadius);
        this.field_6011.method_12778(DATA_SPEED, speed);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Defaults used when the owner constructor is not used.
        builder.method_56912(DATA_MAX, 14.0F);
        builder.method_56912(DATA_SPEED, 0.5F);
    }

    public float getMaxRadius() {
        return this.field_6011.method_12789(DATA_MAX);
    }

    /** Текущий радиус фронта, блоков. */
    public float radius(float partialTick) {
        // Worked example at speed 0.5: tick 0 gives 0.8, and tick 10 gives 5.8. With max 14, tick
        // 26 gives 13.8 and tick 27 gives 14.3, so the ring is removed at tick 27.
        return (this.field_6012 + partialTick) * this.field_6011.method_12789(DATA_SPEED) + 0.8F;
    }

    /** 0..1 — затухание по дистанции: гаснет к максимальному радиусу. */
    public float strength(float partialTick) {
        // Example: radius 7 with max 14 gives 0.5.
        return class_3532.method_15363(1.0F - radius(partialTick) / getMaxRadius(), 0.0F, 1.0F);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        float r = radius(0.0F);

        if (this.method_37908().field_9236) {
            // частицы по кромке фронта
            int n = (int) (r * 3.0F);
            for (int i = 0; i < n; i++) {
                double ang = this.field_5974.method_43058() * ((float) Math.PI * 2.0F);
                double x = this.method_23317() + Math.cos(ang) * r;
                double z = this.method_23321() + Math.sin(ang) * r;
                // Roughly one particle in three is the mod's soul spark.
                this.method_37908().method_8406(
                        this.field_5974.method_43048(3) == 0
                                ? ModParticles.SOUL_SPARK.get()
                                : class_2398.field_22246,
                        x, this.method_23318() + 0.1D + this.field_5974.method_43058() * 0.5D, z,
                        Math.cos(ang) * 0.05D, 0.05D + this.field_5974.method_43058() * 0.05D, Math.sin(ang) * 0.05D);
            }
            // The client never removes the ring itself.
            return;
        }

        // расширилась на всю дистанцию — гаснет
        if (r > getMaxRadius()) {
            this.method_31472();
            return;
        }

        class_1297 owner = ownerId != null && this.method_37908() instanceof class_3218 sl
                ? sl.method_14190(ownerId) : null;

        // коробка вокруг всего кольца, сам фронт отбирается по дистанции ниже
        class_238 area = new class_238(this.method_23317() - r - 1, this.method_23318() - 1, this.method_23321() - r - 1,
                this.method_23317() + r + 1, this.method_23318() + 2, this.method_23321() + r + 1);
        for (class_1309 e : this.method_37908().method_8390(class_1309.class, area, BossHelper::isValidVictim)) {
            if (hit.contains(e.method_5628())) {
                continue;
            }
            // Uses the target's own Y, so this is a horizontal distance.
            double d = Math.sqrt(e.method_5649(this.method_23317(), e.method_23318(), this.method_23321()));
            // только те, кого фронт сейчас проходит у земли; прыгнувших выше не задевает
            if (d < r - 0.9D || d > r + 0.5D || e.method_23318() - this.method_23318() > 0.9D
                    || !e.method_24828() && e.method_23318() - this.method_23318() > 0.35D) {
                continue;
            }
            // Marked before hurting, so a target whose hit fails is not tried again.
            hit.add(e.method_5628());
            if (BossHelper.hurt(e, this.method_48923().method_48812(owner instanceof class_1309 l ? l : null), 8.0F, BossHelper.Guard.PIERCE)) {
                e.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                // отбрасывает от центра волны и чуть подкидывает
                class_243 k = e.method_19538().method_1020(this.method_19538());
                // This knockback call pushes against the direction it is given, so the negated
                // offset sends the target away from the centre.
                e.method_6005(0.7D, -k.field_1352, -k.field_1350);
                // The 0.3 lift is added after the knockback.
                e.method_18799(e.method_18798().method_1031(0.0D, 0.3D, 0.0D));
                e.field_6037 = true;
            }
        }
    }

    // ——— AABB / трекинг ———

    @Override
    public class_238 method_5830() {
        // Grows the render box by the maximum radius plus 1 horizontally and 2 vertically, so the
        // ring stays visible at full size.
        return super.method_5830().method_1009(getMaxRadius() + 1.0F, 2.0D, getMaxRadius() + 1.0F);
    }

    @Override
    public boolean method_5640(double dist) {
        // Compared against the squared distance, so this means within 128 blocks.
        return dist < 128.0D * 128.0D;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    public boolean method_31746() {
        return false;
    }

    /**
     * Nothing is stored or restored, so a reloaded ring has no owner and the default maximum and
     * speed.
     */
    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }
}
