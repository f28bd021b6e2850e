// Stand-in for the game's TameableEntity (class_1321).
package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's TameableEntity (class_1321): a living entity that may have an owner. */
public abstract class class_1321 extends class_1309 implements class_6025 {
    private UUID ownerUuid;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public void setOwner(class_1309 owner) {
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    public boolean method_6171(class_1309 entity) {  // isOwner
        return this.ownerUuid != null && this.ownerUuid.equals(entity.method_5667());
    }
}
