package com.nortevex.bossmadness.util;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

/** Access to the extra NBT compound that a mixin attaches to entities. */
public final class PersistentData {

    private PersistentData() {
    }

    /**
     * The cast throws ClassCastException for any entity that does not implement Holder.
     */
    public static class_2487 of(class_1297 entity) {
        return ((Holder) entity).bossmadness$getPersistentData();
    }

    public interface Holder {
        class_2487 bossmadness$getPersistentData();
    }
}
