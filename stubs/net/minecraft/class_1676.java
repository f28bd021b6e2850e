// Stand-in for the game's ProjectileEntity (class_1676).
package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for the game's ProjectileEntity (class_1676): an entity with an owner (kept by UUID and found again in
 * its world) that can hit entities. The mod's projectiles move themselves.
 */
public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {  // setOwner
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    @Override
    public class_1297 method_24921() {  // getOwner
        if (this.owner != null && !this.owner.method_31481()) {
            return this.owner;
        }
        if (this.ownerUuid != null && this.method_37908() != null) {
            this.owner = this.method_37908().getEntity(this.ownerUuid);
            return this.owner;
        }
        return null;
    }

    /** Whether the projectile can hit an entity: one that can be hit, alive, and not a spectator. */
    protected boolean method_26958(class_1297 entity) {  // canHit
        return entity.method_5863() && entity.method_5805() && !entity.method_7325();
    }

    protected void method_7454(class_3966 hit) {  // onEntityHit
    }

    @Override
    void writeHostData(class_2487 nbt) {
        if (this.ownerUuid != null) {
            nbt.method_10544("OwnerMost", this.ownerUuid.getMostSignificantBits());
            nbt.method_10544("OwnerLeast", this.ownerUuid.getLeastSignificantBits());
        }
    }

    @Override
    void readHostData(class_2487 nbt) {
        if (nbt.method_10545("OwnerMost")) {
            this.ownerUuid = new UUID(nbt.method_10537("OwnerMost"), nbt.method_10537("OwnerLeast"));
            this.owner = null;
        }
    }
}
