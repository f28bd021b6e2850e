/*
 * Keeps a swirling sand ring centred under a living SandKingEntity owner for a fixed number of
 * ticks. The radius and lifetime are synced data, so both sides see them; the owner id and damage
 * exist only on the server instance that was built with the owner. Each server tick looks the
 * owner up by UUID, moves the centre onto the ground beneath it, spins and slightly draws in every
 * valid victim inside the circle, and every ten ticks hurts them. The client side only spawns
 * particles, scaled by strength().
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

/**
 * Пылевая буря: кольцо песчаного вихря с центром под боссом. Держится
 * {@link #getLife()} тиков и слабеет в последние ~12, закручивает и чуть
 * втягивает к центру всех внутри — кто стоит в поле, раз в полсекунды
 * получает урон и замедление. Сервер носит центр следом за боссом, клиент
 * рисует частицы.
 */
public class SandstormEntity extends class_1297 {

    /**
     * Synced so the client's particle ring and the enlarged render box in method_5830 use the same
     * radius the server damages with.
     */
    private static final class_2940<Float> DATA_RADIUS =
            class_2945.method_12791(SandstormEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> DATA_LIFE =
            class_2945.method_12791(SandstormEntity.class, class_2943.field_13327);

    /**
     * Set only by the owner constructor. An instance built from the type alone, or reloaded
     * (nothing is written to NBT), has no owner and is discarded on its first server tick.
     */
    @Nullable
    private UUID ownerId;
    /**
     * Damage per pulse; never synced, so only the server copy holds the value passed to the
     * constructor.
     */
    private float damage = 2.0F;

    public SandstormEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        // без физики и без отсечения рендера
        this.field_5960 = true;
        this.field_5985 = true;
    }

    public SandstormEntity(class_1937 level, SandKingEntity owner, float radius, int life, float damage) {
        this(ModEntities.SANDSTORM.get(), level);
        this.ownerId = owner.method_5667();
        this.damage = damage;
        // These writes replace the defaults of 6 blocks and 80 ticks registered in method_5693.
        this.field_6011.method_12778(DATA_RADIUS, radius);
        this.field_6011.method_12778(DATA_LIFE, life);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DATA_RADIUS, 6.0F);
        builder.method_56912(DATA_LIFE, 80);
    }

    public float getRadius() {
        return this.field_6011.method_12789(DATA_RADIUS);
    }

    public int getLife() {
        return this.field_6011.method_12789(DATA_LIFE);
    }

    /** 0..1 — растёт первые полсекунды, гаснет в последние 0.6 с. */
    public float strength(float partialTick) {
        float t = this.field_6012 + partialTick;
        float grow = class_3532.method_15363(t / 10.0F, 0.0F, 1.0F);
        // Worked example with life 80: at t=5, grow=0.5 and decay=1, giving 0.5; at t=74, grow=1
        // and decay=6/12, giving 0.5; at t=80 it is 0.
        float decay = class_3532.method_15363((getLife() - t) / 12.0F, 0.0F, 1.0F);
        return grow * decay;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        float r = getRadius();
        if (this.method_37908().field_9236) {
            float k = strength(0f);
            // Between 0 and 10 particles per tick. At tick 0 and at the last tick the strength is
            // 0, so none are spawned.
            int n = (int) (10 * k);
            for (int i = 0; i < n; i++) {
                double ang = this.field_5974.method_43058() * ((float) Math.PI * 2.0F);
                // Spawn distance runs from 0.25r to 1.05r, so some dust appears just outside the
                // damage circle.
                double rr = r * (0.25D + this.field_5974.method_43058() * 0.8D);
                double px = this.method_23317() + Math.cos(ang) * rr;
                double pz = this.method_23321() + Math.sin(ang) * rr;
                double py = this.method_23318() + this.field_5974.method_43058() * 4.5D;
                // закрученный столб: касательно и чуть вверх, как вихрь
                double vx = -Math.sin(ang) * 0.45D;
                double vz = Math.cos(ang) * 0.45D;
                this.method_37908().method_8406(new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564()),
                        px, py, pz, vx, 0.05D, vz);
                // Every third particle also gets a second, slower particle at 40% of the swirl
                // speed.
                if (i % 3 == 0) {
                    this.method_37908().method_8406(class_2398.field_11204, px, py, pz, vx * 0.4D, 0.02D, vz * 0.4D);
                }
            }
            // The client stops here. Lookup, movement and damage below run only on the server.
            return;
        }

        class_1297 owner = ownerId != null && this.method_37908() instanceof class_3218 sl ? sl.method_14190(ownerId) : null;
        // The check is strict, so the storm still acts on tick getLife() itself, and is removed on
        // the next tick.
        if (!(owner instanceof SandKingEntity sk) || !sk.method_5805() || field_6012 > getLife()) {
            this.method_31472();
            return;
        }
        // всегда под телом, на земле
        double gy = BossHelper.groundBelow(this.method_37908(), sk.method_23317(), sk.method_23318() + 0.5D, sk.method_23321(), 8, sk.method_23318() - 1.3D);
        this.method_5814(sk.method_23317(), gy, sk.method_23321());

        // Fires on ticks 1, 21, 41…, with pitch randomised between 0.7 and 0.9.
        if (field_6012 % 20 == 1) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318() + 1, this.method_23321(),
                    ModSounds.SK_STORM.get(), class_3419.field_15251, 1.6F, 0.7F + field_5974.method_43057() * 0.2F);
        }

        // A square box from 2 below to 6 above the centre. The loop then narrows it to a
        // horizontal circle, so height inside the box does not matter.
        class_238 area = new class_238(this.method_23317() - r, this.method_23318() - 2, this.method_23321() - r,
                this.method_23317() + r, this.method_23318() + 6, this.method_23321() + r);
        for (class_1309 le : method_37908().method_8390(class_1309.class, area, BossHelper::isValidVictim)) {
            class_243 d = new class_243(le.method_23317() - this.method_23317(), 0, le.method_23321() - this.method_23321());
            double dist = d.method_1033();
            if (dist > r) {
                continue;
            }
            // замедляет и закручивает по касательной (+ чуть к центру)
            class_243 pull = dist > 0.01D ? d.method_1021(1.0D / dist) : new class_243(1, 0, 0);
            // Rotating (x, z) to (−z, x) gives the same spin direction as the client particles'
            // (−sin, cos) velocity.
            class_243 tangent = new class_243(-pull.field_1350, 0, pull.field_1352);
            // Each tick keeps 85% of current velocity, adds 0.12 along the tangent, and adds 0.03
            // toward the centre (the outward pull is negated).
            le.method_18799(le.method_18798().method_1021(0.85D)
                    .method_1019(tangent.method_1021(0.12D))
                    .method_1019(pull.method_1021(-0.03D)));
            // Flags the changed velocity so it is sent to the client.
            le.field_6037 = true;
            // урон и замедление — раз в полсекунды всем, кто внутри
            if (field_6012 % 10 == 0 && field_6012 > 6) {
                // Slowness for 30 ticks at amplifier 1 is added only when BossHelper.hurt reports
                // that the hit landed.
                if (BossHelper.hurt(le, this.method_48923().method_48812(sk), damage, BossHelper.Guard.PIERCE)) {
                    le.method_6092(new class_1293(class_1294.field_5909, 30, 1));
                }
            }
        }
    }

    // ——— AABB / трекинг ———

    @Override
    public class_238 method_5830() {
        // Grows the render box by the radius plus 1 horizontally and 6 vertically, so the whole
        // ring stays visible.
        return method_5829().method_1009(getRadius() + 1.0F, 6.0D, getRadius() + 1.0F);
    }

    @Override
    public boolean method_5640(double d) {
        // Compared against the squared distance, so this means within 96 blocks.
        return d < 96.0D * 96.0D;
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
     * Nothing is stored or restored.
     */
    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }
}
