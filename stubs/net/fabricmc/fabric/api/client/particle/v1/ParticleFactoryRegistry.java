// Stand-in for Fabric API's particle factory registry.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_707;

/** Stand-in for Fabric API's particle factory registry: keeps one pending factory per particle type. */
public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, PendingParticleFactory<?>> factories = new HashMap<>();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        this.factories.put(type, factory);
    }

    /**
     * Fabric API's registry has no such lookup, and it also accepts plain factories, which this
     * stub does not.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> PendingParticleFactory<T> get(class_2396<T> type) {
        return (PendingParticleFactory<T>) this.factories.get(type);
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
