// Stand-in for the game's ClientWorld (class_638).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the game's ClientWorld (class_638). Client and server run in one JVM here and share one block store,
 * but the client world holds its own entities: one client copy of each entity of the server world other than the
 * players (those it shows as the server holds them), fed each tick from the server world as the game's entity
 * tracker feeds them, with no network in between. Its particles are made by the factories registered for their type,
 * tick here, and are counted by id.
 */
public class class_638 extends class_1937 {
    private final class_1937 server;
    private final List<class_703> particles = new ArrayList<>();
    private final List<Status> statuses = new ArrayList<>();

    private record Status(int id, byte status) {
    }

    public class_638(class_1937 server) {
        super(server.getRegistryKey(), server.getBlockStore(), true, true, 0L);
        this.server = server;
    }

    /** The server world this client world shows. */
    public class_1937 server() {
        return this.server;
    }

    /** The entities shown: the client copies, then the server world's players. */
    @Override
    public List<class_1297> getEntities() {
        List<class_1297> all = super.getEntities();
        all.addAll(this.server.method_18456());
        return all;
    }

    @Override
    Iterable<class_1297> entityView() {
        return this.getEntities();
    }

    @Override
    public class_1297 method_8469(int id) {  // getEntityById
        class_1297 copy = super.method_8469(id);
        return copy != null ? copy : this.server.method_8469(id) instanceof class_1657 player ? player : null;
    }

    @Override
    public List<? extends class_1657> method_18456() {  // getPlayers
        return this.server.method_18456();
    }

    @Override
    public class_1657 method_18470(UUID uuid) {  // getPlayerByUuid
        return this.server.method_18470(uuid);
    }

    @Override
    public long method_8510() {  // getTime
        return this.server.method_8510();
    }

    /** A status the server world sent for one of its entities; its client copy handles it on the next tick. */
    public void receiveStatus(class_1297 entity, byte status) {
        this.statuses.add(new Status(entity.method_5628(), status));
    }

    /**
     * One client tick of the entities. First what the game's entity tracker sends: a copy made from its type for each
     * new server entity, every copy updated from its server entity, the statuses handed to the copies, and the copies
     * of entities gone from the server world removed. Then every copy ticks.
     */
    public void tick() {
        for (class_1297 e : this.server.getEntities()) {
            if (e instanceof class_1657) {
                continue;
            }
            class_1297 copy = super.method_8469(e.method_5628());
            if (copy == null) {
                copy = e.getType().method_5883(this);
                copy.trackFrom(e);
                this.method_8649(copy);
            } else {
                copy.trackFrom(e);
            }
        }
        for (Status s : this.statuses) {
            class_1297 copy = super.method_8469(s.id());
            if (copy != null) {
                copy.method_5711(s.status());
            }
        }
        this.statuses.clear();
        for (class_1297 copy : super.getEntities()) {
            if (this.server.method_8469(copy.method_5628()) == null) {
                copy.method_31472();
            }
        }
        this.tickEntities();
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
