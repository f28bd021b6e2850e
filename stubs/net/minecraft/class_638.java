// Stand-in for the game's ClientWorld (class_638).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's ClientWorld (class_638). Client and server run in one JVM here, so the client world
 * mirrors the server world by showing the server world's own entity objects and blocks (no copies, no network):
 * entity lookups go to the server world, and the two share one block store. What is the client's own are its particles: they are
 * made by the factories registered for their type, tick here, and are counted by id.
 */
public class class_638 extends class_1937 {
    private final class_1937 server;
    private final List<class_703> particles = new ArrayList<>();

    public class_638(class_1937 server) {
        super(server.getRegistryKey(), server.getBlockStore(), true, true, 0L);
        this.server = server;
    }

    /** The server world this client world shows. */
    public class_1937 server() {
        return this.server;
    }

    /** The entities shown: those of the server world. */
    @Override
    public List<class_1297> getEntities() {
        return this.server.getEntities();
    }

    @Override
    public class_1297 method_8469(int id) {  // getEntityById
        return this.server.method_8469(id);
    }

    @Override
    public long method_8510() {  // getTime
        return this.server.method_8510();
    }

    /** Adds a particle through its type's factory; a type with no factory is only counted. */
    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {  // addParticle
        countParticles(effect, 1);
        class_707<class_2394> factory = standin.ClientHost.particleFactory(effect.type());
        if (factory != null) {
            class_703 particle = factory.method_3090(effect, this, x, y, z, vx, vy, vz);
            if (particle != null) {
                this.particles.add(particle);
            }
        }
    }

    /** Ticks every particle and drops the dead ones. */
    public void tickParticles() {
        for (class_703 p : new ArrayList<>(this.particles)) {
            p.method_3070();
        }
        this.particles.removeIf(p -> !p.isAlive());
    }

    public List<class_703> particles() {
        return this.particles;
    }
}
