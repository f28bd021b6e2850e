/*
 * Client entry point: binds each mod entity type to its renderer, loads the extra knight sword
 * model, registers the crown armor model layers and draws the Crown through a feature layer
 * instead of the armor renderer, hooks up the soul spark particle, chains five boss bar handlers
 * into BossBarEvent and advances the showcase director at the end of every client tick.
 */
package com.nortevex.bossmadness.client;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.client.model.BracerHandModel;
import com.nortevex.bossmadness.client.model.CrownArmorModel;
import com.nortevex.bossmadness.client.particle.SoulSparkParticle;
import com.nortevex.bossmadness.client.render.BossRenderers;
import com.nortevex.bossmadness.client.render.CrownLayer;
import com.nortevex.bossmadness.client.render.GlowGeoRenderer;
import com.nortevex.bossmadness.client.render.GraspingHandsRenderer;
import com.nortevex.bossmadness.client.render.GuardianSoulRenderer;
import com.nortevex.bossmadness.client.render.LockedKnightRenderer;
import com.nortevex.bossmadness.client.render.ProjectileGeoRenderer;
import com.nortevex.bossmadness.client.render.SoulShockwaveRenderer;
import com.nortevex.bossmadness.client.render.SpectralBladeRenderer;
import com.nortevex.bossmadness.client.render.ThousandEyedRenderers;
import com.nortevex.bossmadness.client.render.WarriorRenderers;
import com.nortevex.bossmadness.client.render.YawGeoRenderer;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;
import com.nortevex.bossmadness.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_572;

public class ClientSetup implements ClientModInitializer {

    /** Id of the extra 3D model for the knight sword. */
    public static final class_2960 KNIGHT_SWORD_3D = BossMadness.id("item/knight_sword_3d");

    @Override
    public void onInitializeClient() {
        // Binds every entity type listed in renderers() to its renderer factory before the other
        // client hooks are set up.
        renderers();

        // Load the extra 3D greatsword model.
        ModelLoadingPlugin.register(ctx -> ctx.addModels(KNIGHT_SWORD_3D));

        // Model layers for the crown armor model.
        EntityModelLayerRegistry.registerModelLayer(CrownArmorModel.LAYER, CrownArmorModel::createLayer);
        // Both the full crown layer and the empty layer get a definition supplier here, so Fabric
        // can build them when entity models load and CrownArmorModel can look them up by these
        // ids.
        EntityModelLayerRegistry.registerModelLayer(CrownArmorModel.EMPTY, CrownArmorModel::createEmptyLayer);

        // The Crown is drawn by CrownLayer on every renderer with a biped model.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((type, renderer, helper, ctx) -> {
            // method_4038 returns the renderer's model; only biped models (class_572) get the
            // layer, so non-humanoid renderers never draw the Crown.
            if (renderer.method_4038() instanceof class_572) {
                // The renderer is cast to class_3883 to act as the layer's parent, and
                // ctx.method_32170() is passed in as the layer's second argument.
                helper.register(new CrownLayer<>((class_3883) renderer, ctx.method_32170()));
            }
        });
        // The Crown's armor renderer draws nothing; CrownLayer above draws it instead.
        ArmorRenderer.register(
                (pose, buffers, stack, entity, slot, light, model) -> {},
                ModItems.CROWN_OF_GREED.get());

        // Soul spark particle.
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.SOUL_SPARK.get(), SoulSparkParticle.Provider::new);

        // Custom boss bars, one handler per boss.
        BossBarEvent.register(KnightBossBar::onBossBar);
        // Registration order is chain order: BossBarEvent stops at the first handler that cancels,
        // so the Knight handler gets first pick of each bar and the Thousand-Eyed handler only
        // sees bars no earlier handler claimed.
        BossBarEvent.register(SandKingBossBar::onBossBar);
        BossBarEvent.register(GreedBossBar::onBossBar);
        BossBarEvent.register(WarriorBossBar::onBossBar);
        BossBarEvent.register(ThousandEyedBossBar::onBossBar);

        // Boss fight showcase, advanced at the end of each client tick.
        ClientTickEvents.END_CLIENT_TICK.register(mc -> ShowcaseDirector.onTick());
    }

    /**
     * Each factory receives the renderer context; the lambdas reuse the generic GlowGeoRenderer,
     * ProjectileGeoRenderer and YawGeoRenderer with per-entity string names and numeric arguments,
     * while the constructor references use dedicated renderer classes.
     */
    private static void renderers() {
        EntityRendererRegistry.register(ModEntities.LOCKED_KNIGHT.get(), LockedKnightRenderer::new);
        // Ghost entities drawn with the glow and projectile geo renderers.
        EntityRendererRegistry.register(ModEntities.KNIGHT_SOUL.get(), ctx ->
                new GlowGeoRenderer<>(ctx, "knight_soul", "knight_soul", 1.0f, 0.0f));
        // Same GlowGeoRenderer and numeric arguments as the knight soul, differing only in the two
        // resource names.
        EntityRendererRegistry.register(ModEntities.WANDERING_SPIRIT.get(), ctx ->
                new GlowGeoRenderer<>(ctx, "wandering_spirit", "wandering_spirit", 1.0f, 0.0f));
        // Spectral hand uses the projectile renderer with a larger final argument than the sword
        // spirit below, 1.6 versus 0.6, both passed in the same position.
        EntityRendererRegistry.register(ModEntities.SPECTRAL_HAND.get(), ctx ->
                new ProjectileGeoRenderer<>(ctx, "spectral_hand", "spectral_hand", 1.6f));
        // Sword spirit reuses the wandering-spirit model, smaller.
        EntityRendererRegistry.register(ModEntities.SWORD_SPIRIT.get(), ctx ->
                new ProjectileGeoRenderer<>(ctx, "wandering_spirit", "wandering_spirit", 0.6f));
        EntityRendererRegistry.register(ModEntities.SPECTRAL_BLADE.get(), SpectralBladeRenderer::new);
        EntityRendererRegistry.register(ModEntities.GRASPING_HANDS.get(), GraspingHandsRenderer::new);
        EntityRendererRegistry.register(ModEntities.SOUL_SHOCKWAVE.get(), SoulShockwaveRenderer::new);

        // Sand King and its hazards.
        EntityRendererRegistry.register(ModEntities.SAND_KING.get(), BossRenderers.SandKing::new);
        // Sand King hazards use nested renderer classes of BossRenderers, one per entity type.
        EntityRendererRegistry.register(ModEntities.SAND_GAUNTLET.get(), BossRenderers.Gauntlet::new);
        EntityRendererRegistry.register(ModEntities.SANDSTORM.get(), BossRenderers.Sandstorm::new);
        EntityRendererRegistry.register(ModEntities.SAND_GEYSER.get(), BossRenderers.Geyser::new);

        // Greed and its hazards.
        EntityRendererRegistry.register(ModEntities.GREED.get(), BossRenderers.Greed::new);
        EntityRendererRegistry.register(ModEntities.GOLD_SPIKE.get(), BossRenderers.Spike::new);
        EntityRendererRegistry.register(ModEntities.GOLD_BOULDER.get(), BossRenderers.Boulder::new);
        // The guardian soul uses its own renderer class rather than a BossRenderers entry.
        EntityRendererRegistry.register(ModEntities.GUARDIAN_SOUL.get(), GuardianSoulRenderer::new);

        // The Warrior.
        EntityRendererRegistry.register(ModEntities.WARRIOR.get(), WarriorRenderers.Warrior::new);
        EntityRendererRegistry.register(ModEntities.WARRIOR_HAMMER.get(), WarriorRenderers.Hammer::new);
        EntityRendererRegistry.register(ModEntities.WARRIOR_BLADE.get(), WarriorRenderers.Blade::new);

        // The Thousand-Eyed.
        EntityRendererRegistry.register(ModEntities.THOUSAND_EYED.get(), ThousandEyedRenderers.Boss::new);
        // Every Thousand-Eyed entity except the bracer hand uses a nested class of
        // ThousandEyedRenderers.
        EntityRendererRegistry.register(ModEntities.PUPPET.get(), ThousandEyedRenderers.Puppet::new);
        EntityRendererRegistry.register(ModEntities.SHADOW_HAND.get(), ThousandEyedRenderers.Hand::new);
        EntityRendererRegistry.register(ModEntities.GRASP_HAND.get(), ThousandEyedRenderers.Grasp::new);
        EntityRendererRegistry.register(ModEntities.EYE_ORB.get(), ThousandEyedRenderers.Orb::new);
        EntityRendererRegistry.register(ModEntities.STAFF_EYE.get(), ThousandEyedRenderers.StaffEye::new);
        // The bracer hand passes a newly constructed BracerHandModel instead of name strings, plus
        // two numeric arguments, to YawGeoRenderer.
        EntityRendererRegistry.register(ModEntities.BRACER_HAND.get(), ctx ->
                new YawGeoRenderer<>(ctx, new BracerHandModel(), 0.85f, 0.3f));
    }
}
