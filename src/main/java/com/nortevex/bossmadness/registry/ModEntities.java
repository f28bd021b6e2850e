/*
 * Declares each custom entity type of the mod as a holder in one shared register under the
 * bossmadness namespace, then attaches a spawn rule and default attributes to some of them. Each
 * holder is created during static initialization by handing ENTITIES.register a name and a
 * supplier, and the builder chain inside that supplier runs only when the supplier is invoked. The
 * two static methods call get() on holders, so they may run only after the register has produced
 * its values. Six of the twenty-six types are built with class_1311.field_6302 and the other
 * twenty with class_1311.field_17715, and registerAttributes covers ten of them.
 */
package com.nortevex.bossmadness.registry;

import com.nortevex.bossmadness.entity.BracerHandEntity;
import com.nortevex.bossmadness.entity.EyeOrbEntity;
import com.nortevex.bossmadness.entity.GoldBoulderEntity;
import com.nortevex.bossmadness.entity.GoldSpikeEntity;
import com.nortevex.bossmadness.entity.GraspHandEntity;
import com.nortevex.bossmadness.entity.GraspingHandsEntity;
import com.nortevex.bossmadness.entity.GreedEntity;
import com.nortevex.bossmadness.entity.GuardianSoulEntity;
import com.nortevex.bossmadness.entity.KnightSoulEntity;
import com.nortevex.bossmadness.entity.LockedKnightEntity;
import com.nortevex.bossmadness.entity.PuppetEntity;
import com.nortevex.bossmadness.entity.SandGauntletEntity;
import com.nortevex.bossmadness.entity.SandGeyserEntity;
import com.nortevex.bossmadness.entity.SandKingEntity;
import com.nortevex.bossmadness.entity.SandstormEntity;
import com.nortevex.bossmadness.entity.ShadowHandEntity;
import com.nortevex.bossmadness.entity.SoulShockwaveEntity;
import com.nortevex.bossmadness.entity.SpectralBladeEntity;
import com.nortevex.bossmadness.entity.SpectralHandEntity;
import com.nortevex.bossmadness.entity.StaffEyeEntity;
import com.nortevex.bossmadness.entity.SwordSpiritEntity;
import com.nortevex.bossmadness.entity.ThousandEyedEntity;
import com.nortevex.bossmadness.entity.WanderingSpiritEntity;
import com.nortevex.bossmadness.entity.WarriorBladeEntity;
import com.nortevex.bossmadness.entity.WarriorEntity;
import com.nortevex.bossmadness.entity.WarriorHammerEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_7924;
import net.minecraft.class_9169;

public class ModEntities {
    /**
     * This must stay the first static field. Every holder below calls ENTITIES.register while the
     * class initializes, and Java runs static initializers in declaration order, so a holder moved
     * above this line would dereference a register that is still null.
     */
    public static final DeferredRegister<class_1299<?>> ENTITIES =
            DeferredRegister.create(class_7924.field_41266, "bossmadness");

    /**
     * The id given to register and the one passed to the closing method_5905 call are identical
     * here and in every holder below, so a rename has to change both. LockedKnightEntity::new must
     * fit the factory shape that method_5903 accepts, as must each constructor reference below.
     * Like SAND_KING, GREED, GUARDIAN_SOUL and WARRIOR, this chain has no method_27300 call.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<LockedKnightEntity>> LOCKED_KNIGHT =
            ENTITIES.register("locked_knight", () -> class_1299.class_1300
                    .method_5903(LockedKnightEntity::new, class_1311.field_6302)
                    .method_17687(1.3f, 3.0f)
                    .method_19947()
                    .method_27299(10)
                    .method_5905("locked_knight"));

    /**
     * This is the first of the field_17715 types that still receive default attributes in
     * registerAttributes. WANDERING_SPIRIT, EYE_ORB and PUPPET are the others, and any further
     * type that needs attributes must be listed there as well.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<KnightSoulEntity>> KNIGHT_SOUL =
            ENTITIES.register("knight_soul", () -> class_1299.class_1300
                    .method_5903(KnightSoulEntity::new, class_1311.field_17715)
                    .method_17687(1.0f, 1.8f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("knight_soul"));

    public static final DeferredHolder<class_1299<?>, class_1299<WanderingSpiritEntity>> WANDERING_SPIRIT =
            ENTITIES.register("wandering_spirit", () -> class_1299.class_1300
                    .method_5903(WanderingSpiritEntity::new, class_1311.field_17715)
                    .method_17687(0.7f, 0.7f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("wandering_spirit"));

    /**
     * SPECTRAL_HAND is the first type with neither an attribute entry nor a spawn placement in
     * this class. The same holds for each of the sixteen field_17715 entries not named in
     * registerAttributes.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<SpectralHandEntity>> SPECTRAL_HAND =
            ENTITIES.register("spectral_hand", () -> class_1299.class_1300
                    .method_5903(SpectralHandEntity::new, class_1311.field_17715)
                    .method_17687(0.8f, 0.8f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(1)
                    .method_5905("spectral_hand"));

    public static final DeferredHolder<class_1299<?>, class_1299<SpectralBladeEntity>> SPECTRAL_BLADE =
            ENTITIES.register("spectral_blade", () -> class_1299.class_1300
                    .method_5903(SpectralBladeEntity::new, class_1311.field_17715)
                    .method_17687(0.6f, 1.6f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(1)
                    .method_5905("spectral_blade"));

    public static final DeferredHolder<class_1299<?>, class_1299<SoulShockwaveEntity>> SOUL_SHOCKWAVE =
            ENTITIES.register("soul_shockwave", () -> class_1299.class_1300
                    .method_5903(SoulShockwaveEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(5)
                    .method_5905("soul_shockwave"));

    /**
     * This shares method_27300(5) with SOUL_SHOCKWAVE. SAND_GEYSER and GOLD_SPIKE pass 10 and
     * SANDSTORM passes 2, while the other fifteen field_17715 entries pass 1.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<GraspingHandsEntity>> GRASPING_HANDS =
            ENTITIES.register("grasping_hands", () -> class_1299.class_1300
                    .method_5903(GraspingHandsEntity::new, class_1311.field_17715)
                    .method_17687(1.6f, 1.2f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(5)
                    .method_5905("grasping_hands"));

    /**
     * This is the only chain passing 6 to method_27299; every other holder passes 8, 10 or 12.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<SwordSpiritEntity>> SWORD_SPIRIT =
            ENTITIES.register("sword_spirit", () -> class_1299.class_1300
                    .method_5903(SwordSpiritEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_19947()
                    .method_27299(6)
                    .method_27300(1)
                    .method_5905("sword_spirit"));

    /**
     * It is built like LOCKED_KNIGHT apart from the entity class and the method_17687 arguments.
     * Like it, this type is paired with attributes in registerAttributes and with a spawn egg in
     * ModItems.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<SandKingEntity>> SAND_KING =
            ENTITIES.register("sand_king", () -> class_1299.class_1300
                    .method_5903(SandKingEntity::new, class_1311.field_6302)
                    .method_17687(1.2f, 3.0f)
                    .method_19947()
                    .method_27299(10)
                    .method_5905("sand_king"));

    public static final DeferredHolder<class_1299<?>, class_1299<SandGauntletEntity>> SAND_GAUNTLET =
            ENTITIES.register("sand_gauntlet", () -> class_1299.class_1300
                    .method_5903(SandGauntletEntity::new, class_1311.field_17715)
                    .method_17687(1.4f, 1.4f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("sand_gauntlet"));

    public static final DeferredHolder<class_1299<?>, class_1299<SandstormEntity>> SANDSTORM =
            ENTITIES.register("sandstorm", () -> class_1299.class_1300
                    .method_5903(SandstormEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(2)
                    .method_5905("sandstorm"));

    public static final DeferredHolder<class_1299<?>, class_1299<SandGeyserEntity>> SAND_GEYSER =
            ENTITIES.register("sand_geyser", () -> class_1299.class_1300
                    .method_5903(SandGeyserEntity::new, class_1311.field_17715)
                    .method_17687(1.0f, 0.5f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(10)
                    .method_5905("sand_geyser"));

    /**
     * GREED and WARRIOR are the only field_6302 types whose two method_17687 arguments both exceed
     * 2.0f. The other four pass a first argument between 0.8f and 1.4f.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<GreedEntity>> GREED =
            ENTITIES.register("greed", () -> class_1299.class_1300
                    .method_5903(GreedEntity::new, class_1311.field_6302)
                    .method_17687(3.0f, 4.6f)
                    .method_19947()
                    .method_27299(10)
                    .method_5905("greed"));

    public static final DeferredHolder<class_1299<?>, class_1299<GoldSpikeEntity>> GOLD_SPIKE =
            ENTITIES.register("gold_spike", () -> class_1299.class_1300
                    .method_5903(GoldSpikeEntity::new, class_1311.field_17715)
                    .method_17687(1.0f, 1.6f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(10)
                    .method_5905("gold_spike"));

    public static final DeferredHolder<class_1299<?>, class_1299<GoldBoulderEntity>> GOLD_BOULDER =
            ENTITIES.register("gold_boulder", () -> class_1299.class_1300
                    .method_5903(GoldBoulderEntity::new, class_1311.field_17715)
                    .method_17687(1.0f, 1.0f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("gold_boulder"));

    /**
     * This is the only chain here without method_19947, and among the field_6302 types the only
     * one passing 8 rather than 10 or 12 to method_27299. It is also the sole type given a spawn
     * placement in registerSpawnPlacements, besides having attributes and a spawn egg.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<GuardianSoulEntity>> GUARDIAN_SOUL =
            ENTITIES.register("guardian_soul", () -> class_1299.class_1300
                    .method_5903(GuardianSoulEntity::new, class_1311.field_6302)
                    .method_17687(0.8f, 2.1f)
                    .method_27299(8)
                    .method_5905("guardian_soul"));

    public static final DeferredHolder<class_1299<?>, class_1299<BracerHandEntity>> BRACER_HAND =
            ENTITIES.register("bracer_hand", () -> class_1299.class_1300
                    .method_5903(BracerHandEntity::new, class_1311.field_17715)
                    .method_17687(0.9f, 0.9f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(1)
                    .method_5905("bracer_hand"));

    public static final DeferredHolder<class_1299<?>, class_1299<WarriorEntity>> WARRIOR =
            ENTITIES.register("warrior", () -> class_1299.class_1300
                    .method_5903(WarriorEntity::new, class_1311.field_6302)
                    .method_17687(2.4f, 4.8f)
                    .method_19947()
                    .method_27299(10)
                    .method_5905("warrior"));

    /**
     * It is registered on its own, and nothing in this class links it to WARRIOR beyond the shared
     * name prefix.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<WarriorHammerEntity>> WARRIOR_HAMMER =
            ENTITIES.register("warrior_hammer", () -> class_1299.class_1300
                    .method_5903(WarriorHammerEntity::new, class_1311.field_17715)
                    .method_17687(1.2f, 1.2f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("warrior_hammer"));

    public static final DeferredHolder<class_1299<?>, class_1299<WarriorBladeEntity>> WARRIOR_BLADE =
            ENTITIES.register("warrior_blade", () -> class_1299.class_1300
                    .method_5903(WarriorBladeEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("warrior_blade"));

    /**
     * This is the only field_6302 entry that also calls method_27300. It is also one of two
     * chains, with PUPPET, that pass 12 to method_27299.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<ThousandEyedEntity>> THOUSAND_EYED =
            ENTITIES.register("thousand_eyed", () -> class_1299.class_1300
                    .method_5903(ThousandEyedEntity::new, class_1311.field_6302)
                    .method_17687(1.4f, 2.2f)
                    .method_19947()
                    .method_27299(12)
                    .method_27300(1)
                    .method_5905("thousand_eyed"));

    public static final DeferredHolder<class_1299<?>, class_1299<ShadowHandEntity>> SHADOW_HAND =
            ENTITIES.register("shadow_hand", () -> class_1299.class_1300
                    .method_5903(ShadowHandEntity::new, class_1311.field_17715)
                    .method_17687(1.0f, 1.0f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("shadow_hand"));

    public static final DeferredHolder<class_1299<?>, class_1299<GraspHandEntity>> GRASP_HAND =
            ENTITIES.register("grasp_hand", () -> class_1299.class_1300
                    .method_5903(GraspHandEntity::new, class_1311.field_17715)
                    .method_17687(0.8f, 0.8f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("grasp_hand"));

    /**
     * This is the only chain with a method_55687 call. It comes after method_17687 and takes
     * 0.55f, which is half of the 1.1f given for both method_17687 arguments; keep that relation
     * in mind if the size values change.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<EyeOrbEntity>> EYE_ORB =
            ENTITIES.register("eye_orb", () -> class_1299.class_1300
                    .method_5903(EyeOrbEntity::new, class_1311.field_17715)
                    .method_17687(1.1f, 1.1f)
                    .method_55687(0.55f)
                    .method_19947()
                    .method_27299(10)
                    .method_27300(1)
                    .method_5905("eye_orb"));

    public static final DeferredHolder<class_1299<?>, class_1299<StaffEyeEntity>> STAFF_EYE =
            ENTITIES.register("staff_eye", () -> class_1299.class_1300
                    .method_5903(StaffEyeEntity::new, class_1311.field_17715)
                    .method_17687(0.4f, 0.4f)
                    .method_19947()
                    .method_27299(8)
                    .method_27300(1)
                    .method_5905("staff_eye"));

    /**
     * Although it is built with field_17715, this type is listed in registerAttributes, the same
     * as EYE_ORB.
     */
    public static final DeferredHolder<class_1299<?>, class_1299<PuppetEntity>> PUPPET =
            ENTITIES.register("puppet", () -> class_1299.class_1300
                    .method_5903(PuppetEntity::new, class_1311.field_17715)
                    .method_17687(1.6f, 5.4f)
                    .method_19947()
                    .method_27299(12)
                    .method_27300(1)
                    .method_5905("puppet"));

    /**
     * Registers a spawn rule for GUARDIAN_SOUL alone, passing GuardianSoulEntity::checkSpawn last
     * as the predicate, so that method must fit the shape method_20637 expects.
     * GUARDIAN_SOUL.get() is evaluated immediately, so this may run only after ENTITIES has
     * produced the type.
     */
    public static void registerSpawnPlacements() {
        class_1317.method_20637(GUARDIAN_SOUL.get(),
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                GuardianSoulEntity::checkSpawn);
    }

    /**
     * Pairs each holder with createAttributes() from the entity class named in that holder's type
     * parameter, and each pair must match. Ten types are covered: the six field_6302 ones plus
     * KNIGHT_SOUL, WANDERING_SPIRIT, EYE_ORB and PUPPET. Like registerSpawnPlacements, this reads
     * values through get() and so has to wait until the register has filled its holders.
     */
    public static void registerAttributes() {
        // Each line calls createAttributes() once and hands its result over together with the type
        // read through get().
        FabricDefaultAttributeRegistry.register(LOCKED_KNIGHT.get(), LockedKnightEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(KNIGHT_SOUL.get(), KnightSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(WANDERING_SPIRIT.get(), WanderingSpiritEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SAND_KING.get(), SandKingEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(GREED.get(), GreedEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(GUARDIAN_SOUL.get(), GuardianSoulEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(WARRIOR.get(), WarriorEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(THOUSAND_EYED.get(), ThousandEyedEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(EYE_ORB.get(), EyeOrbEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(PUPPET.get(), PuppetEntity.createAttributes());
    }
}
