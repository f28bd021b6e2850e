// Stand-in for the game's LivingEntity (class_1309).
package net.minecraft;

import java.util.*;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * Stand-in for the game's LivingEntity (class_1309): an entity with health, attributes (its type's defaults),
 * status effects, equipment and the damage path. Each tick it counts down its hurt timers and effects, runs its AI
 * (mobs), then travels: it walks by the movement it was given, falls, and slows by friction. When dead it runs its
 * death ticks and is removed.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private float absorption;
    private boolean dead;
    private int timeUntilRegen;
    private float lastDamageTaken;
    private class_1309 attacker;
    private int lastAttackedTime;
    private int playerHitTimer;
    private class_243 walk = class_243.field_1353;
    private boolean blocking;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        for (Map.Entry<class_6880<class_1320>, Double> e : createLivingAttributes().build().values().entrySet()) {
            this.addAttribute(e.getKey(), e.getValue());
        }
        class_5132.class_5133 defaults = FabricDefaultAttributeRegistry.get(type);
        if (defaults != null) {
            for (Map.Entry<class_6880<class_1320>, Double> e : defaults.build().values().entrySet()) {
                this.addAttribute(e.getKey(), e.getValue());
            }
        }
        this.health = this.method_6063();
    }

    public int field_6213;  // deathTime
    public float field_6220;  // prevBodyYaw
    public int field_6235;  // hurtTime
    public float field_6241;  // headYaw
    public float field_6283;  // bodyYaw

    /** The attributes every living entity has, at their defaults. */
    public static class_5132.class_5133 createLivingAttributes() {
        class_5132.class_5133 b = new class_5132.class_5133();
        for (class_6880<class_1320> a : List.of(class_5134.field_23716, class_5134.field_23718, class_5134.field_23719,
                class_5134.field_23724, class_5134.field_23725, class_5134.field_47761)) {
            b.method_26868(a, a.comp_349().getDefaultValue());
        }
        return b;
    }

    /** Gives the entity an attribute (or sets the base of one it has). */
    protected void addAttribute(class_6880<class_1320> attribute, double base) {
        class_1324 instance = this.attributes.get(attribute.comp_349());
        if (instance != null) {
            instance.method_6192(base);
        } else {
            this.attributes.put(attribute.comp_349(), new class_1324(attribute, base));
        }
    }

    // ---- attributes, health

    public class_1324 method_5996(class_6880 attribute) {  // getAttributeInstance
        return this.attributes.get((class_1320) attribute.comp_349());
    }

    /** The attribute's value with its modifiers; the attribute's default when the entity lacks it. */
    public double method_45325(class_6880 attribute) {  // getAttributeValue
        class_1324 instance = this.method_5996(attribute);
        return instance != null ? instance.getValue() : ((class_1320) attribute.comp_349()).getDefaultValue();
    }

    public float method_6032() {  // getHealth
        return this.health;
    }

    public void method_6033(float health) {  // setHealth
        this.health = class_3532.method_15363(health, 0.0F, this.method_6063());
    }

    public float method_6063() {  // getMaxHealth
        return (float) this.method_45325(class_5134.field_23716);
    }

    public void method_6025(float amount) {  // heal
        if (this.health > 0.0F) {
            this.method_6033(this.health + amount);
        }
    }

    public float getAbsorptionAmount() {
        return this.absorption;
    }

    public boolean method_29504() {  // isDead
        return this.health <= 0.0F;
    }

    @Override
    public boolean method_5805() {  // isAlive
        return !this.method_31481() && this.health > 0.0F;
    }

    @Override
    public boolean method_5863() {  // canHit
        return !this.method_31481();
    }

    @Override
    public boolean method_5810() {  // isPushable
        return this.method_5805() && !this.method_7325();
    }

    @Override
    protected float stepHeight() {
        return (float) this.method_45325(class_5134.field_47761);
    }

    @Override
    public void method_5636(float bodyYaw) {  // setBodyYaw
        this.field_6283 = bodyYaw;
    }

    @Override
    public void method_5847(float headYaw) {  // setHeadYaw
        this.field_6241 = headYaw;
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {  // getDimensions
        return this.method_55694(pose);
    }

    protected class_4048 method_55694(class_4050 pose) {  // getBaseDimensions
        return super.method_18377(pose);
    }

    // ---- equipment

    public class_1799 method_6118(class_1304 slot) {  // getEquippedStack
        return this.equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        this.equipment.put(slot, stack == null ? class_1799.field_8037 : stack);
    }

    public static class_1304 method_56079(class_1268 hand) {  // getSlotForHand
        return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
    }

    public class_1799 method_5998(class_1268 hand) {  // getStackInHand
        return this.method_6118(method_56079(hand));
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        this.equipStack(method_56079(hand), stack);
    }

    public class_1799 method_6047() {  // getMainHandStack
        return this.method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {  // getOffHandStack
        return this.method_6118(class_1304.field_6171);
    }

    public void method_6104(class_1268 hand) {  // swingHand
        this.method_23667(hand, false);
    }

    /** Swings a hand: only the swing animation, which the stand-in does not draw. */
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {  // swingHand
    }

    // ---- status effects

    public boolean method_6092(class_1293 effect) {  // addStatusEffect
        return this.method_37222(effect, null);
    }

    /**
     * Adds an effect, or replaces the running one of its kind when the new one is stronger, or as strong and longer.
     * Its attribute modifiers (scaled by level) apply while it runs; absorption gives 4 extra health per level.
     */
    public boolean method_37222(class_1293 effect, class_1297 source) {  // addStatusEffect
        class_1291 type = effect.getEffectType().comp_349();
        class_1293 old = this.effects.get(type);
        if (old != null) {
            boolean stronger = effect.getAmplifier() > old.getAmplifier();
            boolean longer = effect.getAmplifier() == old.getAmplifier() && !old.isInfinite()
                    && (effect.isInfinite() || effect.getDuration() > old.getDuration());
            if (!stronger && !longer) {
                return false;
            }
            this.effectEnded(old);
        }
        this.effects.put(type, effect);
        for (Map.Entry<class_6880<class_1320>, class_1322> e : type.getAttributeModifiers().entrySet()) {
            class_1324 instance = this.method_5996(e.getKey());
            if (instance != null) {
                class_1322 m = e.getValue();
                instance.addModifier(new class_1322(m.id(), m.value() * (effect.getAmplifier() + 1), m.operation()));
            }
        }
        if (type == class_1294.field_5898.comp_349()) {
            this.absorption = Math.max(this.absorption, 4.0F * (effect.getAmplifier() + 1));
        }
        return true;
    }

    private void effectEnded(class_1293 effect) {
        class_1291 type = effect.getEffectType().comp_349();
        for (Map.Entry<class_6880<class_1320>, class_1322> e : type.getAttributeModifiers().entrySet()) {
            class_1324 instance = this.method_5996(e.getKey());
            if (instance != null) {
                instance.removeModifier(e.getValue().id());
            }
        }
        if (type == class_1294.field_5898.comp_349()) {
            this.absorption = Math.max(0.0F, this.absorption - 4.0F * (effect.getAmplifier() + 1));
        }
    }

    public boolean method_6059(class_6880 effect) {  // hasStatusEffect
        return this.effects.containsKey((class_1291) effect.comp_349());
    }

    /** The running effect of a kind, or null. */
    public class_1293 getStatusEffect(class_6880<class_1291> effect) {
        return this.effects.get(effect.comp_349());
    }

    /** One tick of every effect: regeneration heals 1 every 50 ticks (halved per level); run-out effects end. */
    private void tickStatusEffects() {
        Iterator<class_1293> it = this.effects.values().iterator();
        while (it.hasNext()) {
            class_1293 e = it.next();
            if (e.getEffectType().comp_349() == class_1294.field_5924.comp_349()) {
                int interval = Math.max(1, 50 >> e.getAmplifier());
                int clock = e.isInfinite() ? this.field_6012 : e.getDuration();
                if (clock % interval == 0 && this.health < this.method_6063()) {
                    this.method_6025(1.0F);
                }
            }
            if (!e.tick()) {
                it.remove();
                this.effectEnded(e);
            }
        }
    }

    // ---- ticking and movement

    /** On a client world only the base tick runs: the server moves the entity and runs its AI. */
    @Override
    public void method_5773() {  // tick
        super.method_5773();
        if (this.method_31481() || this.method_37908().field_9236) {
            return;
        }
        if (!this.method_29504()) {
            this.tickAi();
        }
        this.method_6091(this.method_29504() ? class_243.field_1353 : this.walk);
    }

    /** Hurt timers, the attacker memory, effects; a dead entity runs its death ticks. */
    @Override
    public void method_5670() {  // baseTick
        super.method_5670();
        this.field_6220 = this.field_6283;
        if (this.field_6235 > 0) {
            this.field_6235--;
        }
        if (this.timeUntilRegen > 0) {
            this.timeUntilRegen--;
        }
        if (this.playerHitTimer > 0) {
            this.playerHitTimer--;
        }
        if (this.attacker != null && (!this.attacker.method_5805() || this.field_6012 - this.lastAttackedTime > 100)) {
            this.attacker = null;
        }
        this.tickStatusEffects();
        if (this.method_29504()) {
            this.method_6108();
        }
    }

    /** The AI step of a tick (mobs); runs only while alive. */
    protected void tickAi() {
    }

    /** The horizontal movement (blocks per tick) the entity walks with from now on; zero stands still. */
    public void setWalk(class_243 walk) {
        this.walk = walk;
    }

    /**
     * Moves by the velocity (a walking entity's horizontal velocity is its walk), then gravity 0.08 unless it has
     * none, air drag 0.98, and friction: 0.546 on ground, 0.91 in the air.
     */
    public void method_6091(class_243 input) {  // travel
        class_243 v = this.method_18798();
        if (input.method_37268() > 0.0) {
            v = new class_243(input.field_1352, v.field_1351, input.field_1350);
        }
        this.method_5784(class_1313.field_6308, v);
        v = this.method_18798();
        double friction = this.method_24828() ? 0.546 : 0.91;
        double vy = this.method_5740() ? v.field_1351 * 0.98 : (v.field_1351 - 0.08) * 0.98;
        this.method_18800(v.field_1352 * friction, vy, v.field_1350 * friction);
    }

    /** Leaps up with 0.42 lift. */
    public void method_6043() {  // jump
        class_243 v = this.method_18798();
        this.method_18800(v.field_1352, 0.42, v.field_1350);
        this.field_6007 = true;
    }

    public boolean method_6101() {  // isClimbing
        return false;
    }

    protected void method_6087(class_1297 other) {  // pushAway
        double dx = other.method_23317() - this.method_23317(), dz = other.method_23321() - this.method_23321();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01) {
            d = Math.sqrt(d);
            dx = dx / d * Math.min(1.0, 1.0 / d) * 0.05;
            dz = dz / d * Math.min(1.0, 1.0 / d) * 0.05;
            this.method_18799(this.method_18798().method_1031(-dx, 0.0, -dz));
            other.method_18799(other.method_18798().method_1031(dx, 0.0, dz));
        }
    }

    /** Pushed away from (x, z) relative to itself, weakened by knockback resistance. */
    public void method_6005(double strength, double x, double z) {  // takeKnockback
        strength *= 1.0 - this.method_45325(class_5134.field_23718);
        if (strength <= 0.0 || x * x + z * z < 1.0E-10) {
            return;
        }
        this.field_6007 = true;
        class_243 v = this.method_18798();
        class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
        this.method_18800(v.field_1352 / 2.0 - push.field_1352,
                this.method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351,
                v.field_1350 / 2.0 - push.field_1350);
    }

    // ---- sight

    /** Whether no block stands between the two entities' eyes (within 128 blocks). */
    public boolean method_6057(class_1297 other) {  // canSee
        if (other.method_37908() != this.method_37908()) {
            return false;
        }
        class_243 a = this.method_33571();
        class_243 b = other.method_33571();
        if (a.method_1025(b) > 128.0 * 128.0) {
            return false;
        }
        class_3965 hit = this.method_37908().method_17742(new class_3959(a, b, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this));
        return hit.method_17783() == class_239.class_240.field_1333;
    }

    // ---- damage

    /** The living entity that hurt this one last (within 100 ticks), or null. */
    public class_1309 getAttacker() {
        return this.attacker;
    }

    public int getLastAttackedTime() {
        return this.lastAttackedTime;
    }

    public void setAttacker(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = this.field_6012;
    }

    public void method_29505(class_1657 player) {  // setAttacking
        this.playerHitTimer = 100;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public boolean method_6039() {  // isBlocking
        return this.blocking;
    }

    /** Blocked when blocking, the type does not pass shields, and the source stands in front. */
    public boolean method_6061(class_1282 source) {  // blockedByShield
        if (!this.method_6039() || source.method_48789(class_8103.BYPASSES_SHIELD)) {
            return false;
        }
        class_243 from = source.method_5510();
        if (from == null) {
            return false;
        }
        class_243 toSource = from.method_1020(this.method_19538());
        toSource = new class_243(toSource.field_1352, 0.0, toSource.field_1350);
        return toSource.method_1026(this.method_5720()) > 0.0;
    }

    /**
     * Hurts the entity. Refused when it is invulnerable to the source or dead; a shield takes the whole hit (and the
     * answer is false). Within 10 ticks of the last hit only the part above that hit lands. The entity remembers its
     * attacker, is knocked back from the source, and dies when its health runs out.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {  // damage
        if (this.method_5679(source) || this.method_37908().field_9236 || this.method_29504()) {
            return false;
        }
        amount = Math.max(0.0F, amount);
        boolean blocked = false;
        if (amount > 0.0F && this.method_6061(source)) {
            amount = 0.0F;
            blocked = true;
        }
        boolean fresh = true;
        if (this.timeUntilRegen > 10) {
            if (amount <= this.lastDamageTaken) {
                return false;
            }
            this.method_6074(source, amount - this.lastDamageTaken);
            this.lastDamageTaken = amount;
            fresh = false;
        } else {
            this.lastDamageTaken = amount;
            this.timeUntilRegen = 20;
            this.method_6074(source, amount);
            this.field_6235 = 10;
        }
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1309 living) {
            this.setAttacker(living);
        }
        if (attacker instanceof class_1657 player) {
            this.method_29505(player);
        }
        if (fresh && !blocked) {
            class_243 from = source.method_5510();
            if (from != null) {
                this.method_6005(0.4, from.field_1352 - this.method_23317(), from.field_1350 - this.method_23321());
            }
        }
        if (this.method_29504()) {
            this.method_5783(this.method_6002(), this.method_6107(), this.method_6017());
            this.method_6078(source);
        } else if (fresh) {
            this.method_5783(this.method_6011(source), this.method_6107(), this.method_6017());
        }
        return !blocked;
    }

    /** Takes the damage from health (after absorption). */
    protected void method_6074(class_1282 source, float amount) {  // applyDamage
        if (this.method_5679(source)) {
            return;
        }
        amount = this.absorb(amount);
        if (amount != 0.0F) {
            this.method_6033(this.method_6032() - amount);
        }
    }

    /** What is left of a hit after the absorption health takes its share. */
    protected float absorb(float amount) {
        float taken = Math.min(amount, this.absorption);
        this.absorption -= taken;
        return amount - taken;
    }

    /** Fall damage: one per block fallen beyond 3. */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {  // handleFallDamage
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (damage <= 0) {
            return false;
        }
        this.method_5643(source, damage);
        return true;
    }

    /** Attacks with the attack damage attribute, as a mob attack. */
    public boolean method_6121(class_1297 target) {  // tryAttack
        return target.method_5643(this.method_48923().method_48812(this), (float) this.method_45325(class_5134.field_23721));
    }

    @Override
    public void method_5768() {  // kill
        this.method_5643(this.method_48923().genericKill(), Float.MAX_VALUE);
    }

    // ---- death

    /** Once: tells the killer, drops (on a server world), and reports the death. */
    public void method_6078(class_1282 source) {  // onDeath
        if (this.method_31481() || this.dead) {
            return;
        }
        this.dead = true;
        class_1297 killer = source.method_5529();
        if (killer != null && this.method_37908() instanceof class_3218 world) {
            killer.method_5874(world, this);
        }
        if (this.method_37908() instanceof class_3218 world) {
            this.method_16080(world, source);
        }
        this.method_37908().method_8421(this, (byte) 3);
    }

    /** Drops the loot table's items (when it drops loot) and the equipment. */
    protected void method_16080(class_3218 world, class_1282 source) {  // drop
        boolean playerHit = this.playerHitTimer > 0;
        if (this.method_27071()) {
            this.dropLoot(world, source);
        }
        this.method_6099(world, source, playerHit);
    }

    /** The loot table data/&lt;ns&gt;/loot_table/entities/&lt;path&gt;.json of the type. */
    public class_5321<class_52> getLootTableKey() {
        class_2960 type = class_2960.parse(this.getType().id());
        return class_5321.method_29179(class_7924.field_50079,
                class_2960.method_60655(type.method_12836(), "entities/" + type.method_12832()));
    }

    protected void dropLoot(class_3218 world, class_1282 source) {
        class_52 table = world.method_8503().method_58576().method_58295(this.getLootTableKey());
        class_8567 params = new class_8567.class_8568(world).method_51874(class_181.field_24424, this.method_19538())
                .method_51875(class_173.field_1179);
        for (class_1799 stack : table.method_51878(params)) {
            this.dropStack(stack);
        }
    }

    /** Puts a stack in the world as an item entity where this entity stands. */
    public void dropStack(class_1799 stack) {
        if (!stack.method_7960()) {
            this.method_37908().method_8649(new class_1542(this.method_37908(), this.method_23317(), this.method_23318(),
                    this.method_23321(), stack));
        }
    }

    protected boolean method_27071() {  // shouldDropLoot
        return true;
    }

    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {  // dropEquipment
    }

    /** Counts the death ticks; after 20 the entity is removed. */
    protected void method_6108() {  // updatePostDeath
        this.field_6213++;
        if (this.field_6213 >= 20 && !this.method_37908().field_9236 && !this.method_31481()) {
            this.method_37908().method_8421(this, (byte) 60);
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    /** Status 60 (sent when a dying entity is removed) shows 20 poof particles over the body. */
    @Override
    public void method_5711(byte status) {  // handleStatus
        if (status == 60) {
            for (int i = 0; i < 20; i++) {
                this.method_37908().method_8406(class_2398.field_11203, this.method_23322(1.0), this.method_23319(),
                        this.method_23325(1.0), 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    void trackFrom(class_1297 server) {
        super.trackFrom(server);
        class_1309 living = (class_1309) server;
        this.health = living.health;
        this.field_6283 = living.field_6283;
        this.field_6241 = living.field_6241;
        this.equipment.clear();
        living.equipment.forEach((slot, stack) -> this.equipment.put(slot, stack.copy()));
    }

    // ---- sounds

    protected class_3414 method_6002() {  // getDeathSound
        return null;
    }

    protected class_3414 method_6011(class_1282 source) {  // getHurtSound
        return null;
    }

    protected float method_6107() {  // getSoundVolume
        return 1.0F;
    }

    public float method_6017() {  // getSoundPitch
        return (this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2F + 1.0F;
    }

    // ---- saving

    @Override
    void writeHostData(class_2487 nbt) {
        nbt.method_10548("Health", this.health);
        nbt.method_10548("AbsorptionAmount", this.absorption);
        nbt.method_10569("DeathTime", this.field_6213);
        nbt.method_10569("HurtTime", this.field_6235);
    }

    @Override
    void readHostData(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            this.method_6033(nbt.method_10583("Health"));
        }
        this.absorption = nbt.method_10583("AbsorptionAmount");
        this.field_6213 = nbt.method_10550("DeathTime");
        this.field_6235 = nbt.method_10550("HurtTime");
    }
}
