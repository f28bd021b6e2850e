/*
 * Runs one short scripted shadow-hand attack, whose shape is picked by the synced kind; unknown
 * kinds fall into the default branches. On the server, each tick checks the current age against
 * fixed hit ticks and calls hurtAround, which shares the hit set so that a target is normally
 * damaged once per hand. The garden kind clears that set between its lingering pulses. The client
 * only draws puddle particles sized by puddle(), and the GeckoLib controller picks the animation
 * from the same kind. The hand is discarded on the server once its age reaches lifetime().
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModSounds;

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
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Теневая рука Тысячеглазого. Вид задаёт {@code kind}:
 *   • 0 claw — удар когтями в {@link #CLAW_HIT}, с {@code Guard.BREAK};
 *   • 1 erupt — рука вырывается из земли в {@link #ERUPT_HIT} и подбрасывает;
 *   • 2 garden — в {@link #GARDEN_HIT} бьёт по луже радиуса {@value #GARDEN_R} и
 *     вешает эффекты, дальше слабо ранит стоящих в ней;
 *   • 3 clap — после {@link #CLAP_RISE} ладонь летит от {@code clapFrom} к
 *     {@code clapTo} и хлопает в {@link #CLAP_MEET}.
 * Урон и звуки — на сервере, клиент рисует частицы лужи, анимацию ведёт GeckoLib.
 */
public class ShadowHandEntity extends class_1297 implements GeoEntity {

    /**
     * Stored in DATA_KIND. Any other value gets lifetime 36, puddle 0, no server action and the
     * claw animation.
     */
    public static final int CLAW = 0;
    public static final int ERUPT = 1;
    public static final int GARDEN = 2;
    public static final int CLAP = 3;

    /** Тики удара для каждого вида. */
    public static final int CLAW_HIT = 18;
    public static final int ERUPT_HIT = 14;
    public static final int GARDEN_HIT = 31;
    /**
     * CLAP moves on ticks 15 through 22 (CLAP_RISE exclusive to CLAP_MEET inclusive).
     */
    public static final int CLAP_RISE = 14;
    public static final int CLAP_MEET = 22;
    public static final float GARDEN_R = 3.6F;

    private static final class_2940<Integer> DATA_KIND =
            class_2945.method_12791(ShadowHandEntity.class, class_2943.field_13327);

    /**
     * Prefix of the animation names; each full name must match an animation defined for this
     * model.
     */
    private static final String P = "animation.shadow_hand.";
    private static final RawAnimation A_CLAW = RawAnimation.begin().thenPlayAndHold(P + "claw");
    private static final RawAnimation A_ERUPT = RawAnimation.begin().thenPlayAndHold(P + "erupt");
    private static final RawAnimation A_BLOOM = RawAnimation.begin().thenPlayAndHold(P + "bloom");
    private static final RawAnimation A_CLAP = RawAnimation.begin().thenPlayAndHold(P + "clap");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Entity ids already damaged by this hand. An id is added before the hurt call, so a target
     * whose hit fails is not retried, except in the garden pulses.
     */
    private final Set<Integer> hit = new HashSet<>();

    @Nullable
    private UUID ownerId;
    /**
     * Base damage. It is server-only, so a hand without the owner constructor keeps 8.
     */
    private float damage = 8.0F;
    /** Для {@link #CLAP}: откуда летит и куда бьёт ладонь. */
    private class_243 clapFrom = class_243.field_1353;
    private class_243 clapTo = class_243.field_1353;

    public ShadowHandEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        // без физики и без отсечения рендера
        this.field_5960 = true;
        this.field_5985 = true;
    }

    public ShadowHandEntity(class_1937 level, class_1309 owner, int kind, float damage) {
        this(ModEntities.SHADOW_HAND.get(), level);
        this.ownerId = owner.method_5667();
        this.damage = damage;
        // The kind goes into synced data so the client's effects and animation match the server.
        this.field_6011.method_12778(DATA_KIND, kind);
    }

    /** Для {@link #CLAP}: начальная и конечная точки удара ладонью. */
    public void setClap(class_243 from, class_243 to) {
        this.clapFrom = from;
        this.clapTo = to;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DATA_KIND, 0);
    }

    public int getKind() {
        return this.field_6011.method_12789(DATA_KIND);
    }

    /** Полное время жизни руки, тиков. */
    public int lifetime() {
        return switch (getKind()) {
            // CLAW and CLAP use the default of 36 ticks.
            case ERUPT -> 34;
            case GARDEN -> 80;
            default -> 36;
        };
    }

    /** Текущий радиус лужи под рукой, блоков. */
    public float puddle(float partialTick) {
        float t = this.field_6012 + partialTick;
        return switch (getKind()) {
            // CLAW grows from 0.4 to 1.8 by tick 18 (t=9 gives 0.4 + 0.7 = 1.1), then shrinks
            // linearly to 0 at tick 36.
            case CLAW -> t < CLAW_HIT
                    ? 0.4F + 1.4F * t / CLAW_HIT
                    : Math.max(0.0F, 1.8F * (1.0F - (t - CLAW_HIT) / (lifetime() - CLAW_HIT)));
            // ERUPT reaches 1.3 after only 4 ticks (ERUPT_HIT − 10), holds until tick 28, then
            // shrinks to 0 at 34.
            case ERUPT -> t < ERUPT_HIT - 10
                    ? 1.3F * (t / (ERUPT_HIT - 10))
                    : (t < lifetime() - 6 ? 1.3F : Math.max(0.0F, 1.3F * (lifetime() - t) / 6.0F));
            // GARDEN reaches full radius by tick 26 (GARDEN_HIT − 5) and holds it until tick 66.
            // It then shrinks over the last 14 ticks to 0 at 80.
            case GARDEN -> t < GARDEN_HIT
                    ? GARDEN_R * Math.min(1.0F, t / (GARDEN_HIT - 5))
                    : (t < lifetime() - 14 ? GARDEN_R : Math.max(0.0F, GARDEN_R * (lifetime() - t) / 14.0F));
            default -> 0.0F;
        };
    }

    @Override
    public void method_5773() {
        super.method_5773();
        int k = getKind();

        // The client returns before the lifetime check, so only the server removes the hand.
        if (this.method_37908().field_9236) {
            clientFx(k);
            return;
        }

        // May be null when the owner is gone or unknown; hurtAround then uses a different damage
        // source.
        class_1309 owner = owner();
        switch (k) {
            case CLAW -> {
                // Swoosh four ticks before the claw lands.
                if (field_6012 == 14) {
                    sound(ModSounds.TE_SWOOSH.get(), 1.5F, 0.6F);
                }
                if (field_6012 == CLAW_HIT) {
                    // удар когтями идёт с Guard.BREAK
                    hurtAround(owner, 1.7D, damage, 0.5D, 0.3D, BossHelper.Guard.BREAK);
                    sound(ModSounds.TE_IMPACT.get(), 1.5F, 0.7F);
                    sound(ModSounds.TE_BONE_CRACK.get(), 1.0F, 0.5F);
                    burst(30, 1.0D);
                }
            }
            case ERUPT -> {
                if (field_6012 == ERUPT_HIT) {
                    // Little sideways push but a strong lift of 0.85. The five-argument overload
                    // picks PIERCE for this kind.
                    hurtAround(owner, 1.25D, damage, 0.1D, 0.85D);
                    sound(ModSounds.TE_ERUPT.get(), 1.2F, 0.5F);
                    burst(14, 0.6D);
                }
            }
            case GARDEN -> {
                if (field_6012 == 12) {
                    sound(ModSounds.TE_WHISPER.get(), 2.0F, 0.5F);
                }
                if (field_6012 == GARDEN_HIT) {
                    // сад смыкается: удар по всей луже и эффекты на жертв
                    hurtAround(owner, GARDEN_R, damage, 0.4D, 0.9D);
                    // The effects go to every valid target in the radius, whether or not
                    // hurtAround just damaged it. They are one effect for 60 ticks at amplifier 1
                    // and one for 30 ticks at amplifier 0.
                    for (class_1309 le : victims(GARDEN_R)) {
                        le.method_6092(new class_1293(class_1294.field_5920, 60, 1));
                        le.method_6092(new class_1293(class_1294.field_5919, 30, 0));
                    }
                    sound(ModSounds.TE_SCREAM.get(), 2.0F, 1.4F);
                    sound(ModSounds.TE_BLOOM.get(), 2.5F, 0.6F);
                    burst(80, GARDEN_R * 0.7D);
                }
                // With lifetime 80 this fires on ticks 41, 51 and 61. Clearing the set first lets
                // targets hit at tick 31 be hit again; with damage 8 each pulse deals 1.2 in a
                // 3.24-block radius.
                if (field_6012 > GARDEN_HIT && field_6012 < lifetime() - 16 && field_6012 % 10 == 1) {
                    // терновник: слабый повторный урон всем в луже раз в полсекунды
                    hit.clear();
                    hurtAround(owner, GARDEN_R * 0.9D, damage * 0.15F, 0.0D, 0.1D, BossHelper.Guard.PIERCE);
                }
            }
            case CLAP -> {
                if (field_6012 == 2) {
                    sound(ModSounds.TE_SCREAM.get(), 1.0F, 1.6F);
                }
                if (field_6012 > CLAP_RISE && field_6012 <= CLAP_MEET) {
                    // ладонь с ускорением летит от clapFrom к clapTo и бьёт всех по пути
                    double s = (field_6012 - CLAP_RISE) / (double) (CLAP_MEET - CLAP_RISE);
                    s *= s;
                    class_243 p = clapFrom.method_35590(clapTo, s);
                    this.method_5814(p.field_1352, p.field_1351, p.field_1350);
                    // Called on each moving tick, but the shared hit set limits each target to one
                    // hit per hand.
                    hurtAround(owner, 1.9D, damage, 0.0D, 1.0D);
                    if (field_6012 == CLAP_MEET) {
                        sound(ModSounds.TE_CLAP.get(), 1.2F, 1.2F);
                        sound(ModSounds.TE_IMPACT.get(), 0.8F, 0.6F);
                        // Only the server world can broadcast particles to clients.
                        if (this.method_37908() instanceof class_3218 sl) {
                            sl.method_14199(class_2398.field_11237, method_23317(), method_23318() + 2, method_23321(), 30, 0.6D, 1.2D, 0.6D, 0.12D);
                            sl.method_14199(ThousandEyedEntity.RED_DUST, method_23317(), method_23318() + 2, method_23321(), 20, 0.6D, 1.2D, 0.6D, 0.0D);
                        }
                    }
                }
                // Runs after the move block, so the swoosh plays on the same tick as the first
                // step, tick 15.
                if (field_6012 == CLAP_RISE + 1) {
                    sound(ModSounds.TE_SWOOSH.get(), 2.0F, 0.4F);
                }
            }
            default -> {
            }
        }
        if (field_6012 >= lifetime()) {
            method_31472();
        }
    }

    // ——— урон и эффекты ———

    @Nullable
    private class_1309 owner() {
        // Gives the owner only when it is still loaded in a server world and is a living entity;
        // otherwise it returns null.
        return ownerId != null && this.method_37908() instanceof class_3218 sl && sl.method_14190(ownerId) instanceof class_1309 l ? l : null;
    }

    /** Живые цели в радиусе лужи — по ним работают и урон, и эффекты сада. */
    private Iterable<class_1309> victims(double r) {
        // The box spans 0.5 below to 3.5 above the hand. The distance test then uses each target's
        // own Y, so it is horizontal only, and it adds half the target's width: r=1.7 with width
        // 0.6 reaches 2.0 blocks.
        return method_37908().method_8390(class_1309.class,
                new class_238(method_23317() - r, method_23318() - 0.5D, method_23321() - r, method_23317() + r, method_23318() + 3.5D, method_23321() + r),
                e -> BossHelper.isValidVictim(e) && e.method_5649(method_23317(), e.method_23318(), method_23321()) <= (r + e.method_17681() / 2) * (r + e.method_17681() / 2));
    }

    /**
     * Chooses the guard from the kind; the CLAW call passes BREAK explicitly anyway.
     */
    private void hurtAround(@Nullable class_1309 owner, double r, float dmg, double knock, double lift) {
        // когти ({@link #CLAW}) бьют с BREAK, остальное — PIERCE
        hurtAround(owner, r, dmg, knock, lift, getKind() == CLAW ? BossHelper.Guard.BREAK : BossHelper.Guard.PIERCE);
    }

    private void hurtAround(@Nullable class_1309 owner, double r, float dmg, double knock, double lift, BossHelper.Guard guard) {
        for (class_1309 e : victims(r)) {
            if (!hit.add(e.method_5628())) {
                continue;
            }
            if (BossHelper.hurt(e,
                    owner != null ? method_48923().method_48812(owner) : method_48923().method_48831(), dmg, guard)) {
                class_243 k = new class_243(e.method_23317() - method_23317(), 0, e.method_23321() - method_23321());
                // Horizontal direction away from the hand. A target almost exactly at the centre
                // gets no sideways push, only the lift.
                k = k.method_1027() > 0.0001D ? k.method_1029() : class_243.field_1353;
                // Adds to the target's current velocity instead of replacing it.
                e.method_18799(e.method_18798().method_1031(k.field_1352 * knock, lift, k.field_1350 * knock));
                e.field_6037 = true;
            }
        }
    }

    private void burst(int n, double r) {
        if (this.method_37908() instanceof class_3218 sl) {
            // The red dust count is a third of n, rounded down by integer division; burst(80, …)
            // gives 26.
            sl.method_14199(class_2398.field_11233, method_23317(), method_23318() + 0.3D, method_23321(), n, r, 0.2D, r, 0.08D);
            sl.method_14199(ThousandEyedEntity.RED_DUST, method_23317(), method_23318() + 0.3D, method_23321(), n / 3, r, 0.3D, r, 0.0D);
        }
    }

    private void sound(class_3414 s, float vol, float pitch) {
        // свои звуки мода получают случайную высоту
        if ("bossmadness".equals(s.method_14833().method_12836())) {
            pitch = 0.92F + field_5974.method_43057() * 0.16F;
        }
        this.method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), s, class_3419.field_15251, vol, pitch);
    }

    /** Клиент: частицы внутри лужи и, у сада до удара, красная пыль по её краю. */
    private void clientFx(int k) {
        // Uses whole-tick age. One particle every other tick while the puddle is wider than 0.2
        // blocks.
        float r = puddle(0f);
        if (r > 0.2F && field_6012 % 2 == 0) {
            double ang = field_5974.method_43058() * ((float) Math.PI * 2.0F);
            // Taking the square root of the random factor spreads points evenly over the disc
            // instead of bunching them at the centre.
            double d = Math.sqrt(field_5974.method_43058()) * r;
            this.method_37908().method_8406(class_2398.field_11251,
                    method_23317() + Math.cos(ang) * d, method_23318() + 0.05D, method_23321() + Math.sin(ang) * d,
                    0.0D, 0.02D, 0.0D);
        }
        // Before the garden strike, a dust mote every third tick on the growing puddle's rim.
        if (k == GARDEN && field_6012 < GARDEN_HIT && field_6012 % 3 == 0) {
            double ang = field_5974.method_43058() * ((float) Math.PI * 2.0F);
            this.method_37908().method_8406(ThousandEyedEntity.RED_DUST,
                    method_23317() + Math.cos(ang) * r, method_23318() + 0.1D, method_23321() + Math.sin(ang) * r, 0.0D, 0.0D, 0.0D);
        }
    }

    // ——— AABB / трекинг ———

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
     * Nothing is stored or restored: a reloaded hand has no owner, damage 8, zero clap points and
     * kind 0 from the synced default.
     */
    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition time is 0, and the choice follows the synced kind each time the controller
        // runs.
        controllers.add(new AnimationController<>(this, "main", 0, st ->
                st.setAndContinue(switch (getKind()) {
                    case ERUPT -> A_ERUPT;
                    case GARDEN -> A_BLOOM;
                    case CLAP -> A_CLAP;
                    default -> A_CLAW;
                })));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
