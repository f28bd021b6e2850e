// Stand-in host helper: starts the client (class_310), its resources and renderers, and runs its ticks and frames.
package standin;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3887;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_746;
import net.minecraft.class_898;
import net.minecraft.class_922;

/**
 * Stand-in host helper: starts the client (class_310), loads its resources (item models, entity model layers,
 * one renderer per entity type built with a renderer context: the mod's from Fabric's EntityRendererRegistry, the
 * host's own for players, armor stands and dropped items; feature layers through Fabric's callback), joins it
 * to a server world, ticks it (particles, boss bars, then the END_CLIENT_TICK listeners) and draws frames into
 * recorders that tests and the example read back.
 * <p>
 * Client and server share one JVM: the client world holds its own copies of the server world's entities, fed each
 * client tick (see class_638), and shows the players as the server holds them. Frames are drawn in third person:
 * every entity is drawn, the client's own player too.
 */
public final class ClientHost {
    private static final Map<class_2396<?>, class_707<?>> FACTORIES = new HashMap<>();
    private static final Random PARTICLE_RANDOM = new Random(0L);

    private ClientHost() {
    }

    /** Starts the client with its game directory and loads its resources. */
    public static class_310 start(File gameDirectory) {
        class_310 client = new class_310(gameDirectory);
        reload(client);
        return client;
    }

    /** Loads the client's resources, as the game does after its client entrypoints ran. */
    public static void reload(class_310 client) {
        client.method_1554().reload();
        Map<class_5601, class_5607> layers = new LinkedHashMap<>();
        layers.put(BipedRenderer.LAYER, BipedRenderer.createLayer());
        EntityModelLayerRegistry.providers().forEach((layer, provider) -> layers.put(layer, provider.createModelData()));
        client.method_31974().reload(layers);
        class_898 dispatcher = client.entityRenderDispatcher();
        dispatcher.renderers().clear();
        class_5617.class_5618 context = new class_5617.class_5618(dispatcher, client.itemRenderer(), client.method_31974());
        EntityRendererRegistry.factories().forEach((type, factory) -> dispatcher.renderers().put(type, factory.create(context)));
        dispatcher.renderers().put(class_1299.PLAYER, new BipedRenderer<>(context, BipedRenderer.PLAYER));
        dispatcher.renderers().put(class_1299.ARMOR_STAND, new BipedRenderer<>(context, BipedRenderer.ARMOR_STAND));
        dispatcher.renderers().put(class_1299.ITEM, new ItemEntityRenderer(context));
        dispatcher.renderers().forEach((type, renderer) -> {
            if (renderer instanceof class_922<?, ?> living) {
                addFeatures(type, living, context);
            }
        });
        FACTORIES.clear();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addFeatures(class_1299<?> type, class_922<?, ?> renderer, class_5617.class_5618 context) {
        LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper helper =
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> feature) {
                        ((class_922) renderer).addFeature(feature);
                    }
                };
        for (LivingEntityFeatureRendererRegistrationCallback callback
                : LivingEntityFeatureRendererRegistrationCallback.EVENT.listeners()) {
            callback.registerRenderers((class_1299<? extends class_1309>) type, renderer, helper, context);
        }
    }

    /** Puts the client in a server world as the given player; the camera follows the player. */
    public static class_310 join(class_1937 serverWorld, class_1657 player) {
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(serverWorld);
        client.field_1724 = new class_746(player);
        client.field_1755 = null;
        client.bossOverlay().bars().clear();
        if (serverWorld.method_8503() instanceof class_1132 server) {
            client.setServer(server);
        }
        return client;
    }

    /**
     * One client tick: the client world follows its player into the world it is in, then its entities, particles,
     * boss bars from the server, then the END_CLIENT_TICK listeners.
     */
    public static void tick() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null && client.field_1724 != null
                && client.field_1724.entity().method_37908() != client.field_1687.server()) {
            client.field_1687 = new class_638(client.field_1724.entity().method_37908());
        }
        if (client.field_1687 != null) {
            client.field_1687.tick();
            client.field_1687.tickParticles();
        }
        BossBarSync.sync(client);
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(client);
        }
    }

    /**
     * Draws the world: every entity through its renderer, then the particles, seen from the camera. The item
     * renderer's record starts over with each world frame.
     */
    public static RenderRecorder renderWorld(float partialTick) {
        class_310 client = class_310.method_1551();
        RenderRecorder buffers = new RenderRecorder();
        class_638 world = client.field_1687;
        if (world == null) {
            return buffers;
        }
        client.itemRenderer().draws().clear();
        class_4184 camera = client.field_1773.method_19418();
        camera.update(client.cameraEntity(), partialTick);
        class_898 dispatcher = client.entityRenderDispatcher();
        dispatcher.configure(camera);
        class_4587 pose = new class_4587();
        for (class_1297 entity : world.getEntities()) {
            int before = buffers.vertexCount();
            dispatcher.render(entity, camera, partialTick, pose, buffers);
            buffers.credit(entity, before);
            if (pose.depth() != 1) {
                throw new IllegalStateException("Renderer of " + entity.getType() + " left the pose stack unbalanced");
            }
        }
        for (class_703 particle : world.particles()) {
            particle.render(buffers, camera, partialTick);
        }
        return buffers;
    }

    /**
     * Draws the HUD, unless hidden: the selected stack in the hotbar (the stand-in hotbar shows the held stack),
     * then the boss bars.
     */
    public static class_332 renderHud(RenderRecorder buffers) {
        class_310 client = class_310.method_1551();
        class_332 context = new class_332(client);
        if (client.field_1690.field_1842 || client.field_1724 == null) {
            return context;
        }
        int x = context.method_51421() / 2 - 88;
        context.drawItem(client.field_1724.entity().method_6118(class_1304.field_6173), x, context.method_51443() - 19,
                buffers);
        client.bossOverlay().method_1796(context);
        if (client.method_16011().depth() != 0 || context.scissorDepth() != 0) {
            throw new IllegalStateException("A profiler section or a scissor was left open");
        }
        return context;
    }

    /** The factory made for a particle type from its registered pending factory, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2394> class_707<T> particleFactory(class_2396<?> type) {
        return (class_707<T>) FACTORIES.computeIfAbsent(type, t -> {
            ParticleFactoryRegistry.PendingParticleFactory<?> pending =
                    ParticleFactoryRegistry.getInstance().get((class_2396<class_2394>) t);
            return pending == null ? null : pending.create(new ParticleSprites(Registries.particleId(t)));
        });
    }

    /** An entity status a server world sends reaches the client showing that world, as the game's status packet does. */
    public static void receiveStatus(class_1937 serverWorld, class_1297 entity, byte status) {
        class_638 world = showing(serverWorld);
        if (world != null) {
            world.receiveStatus(entity, status);
        }
    }

    /** The client world showing a server world, or null. */
    private static class_638 showing(class_1937 serverWorld) {
        class_638 world = class_310.started() ? class_310.method_1551().field_1687 : null;
        return world != null && world.server() == serverWorld ? world : null;
    }

    /**
     * Particles a server world sends out reach the client showing that world, as the game's particle packet
     * does: {@code count} particles spread by the deltas around the point with random speeds, or for a count of
     * 0 one particle moving by the deltas times the speed.
     */
    public static void receiveParticles(class_1937 serverWorld, class_2394 effect, double x, double y, double z,
                                        int count, double dx, double dy, double dz, double speed) {
        class_638 world = showing(serverWorld);
        if (world == null) {
            return;
        }
        if (count == 0) {
            world.method_8406(effect, x, y, z, dx * speed, dy * speed, dz * speed);
            return;
        }
        for (int i = 0; i < count; i++) {
            Random r = PARTICLE_RANDOM;
            world.method_8406(effect, x + r.nextGaussian() * dx, y + r.nextGaussian() * dy, z + r.nextGaussian() * dz,
                    r.nextGaussian() * speed, r.nextGaussian() * speed, r.nextGaussian() * speed);
        }
    }
}
