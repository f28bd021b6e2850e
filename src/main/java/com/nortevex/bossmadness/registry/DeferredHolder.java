/*
 * Keeps a registry key from construction and a holder that DeferredRegister binds when its queued
 * entries run; get() unwraps the holder's value and casts it to T.
 */
package com.nortevex.bossmadness.registry;

import java.util.function.Supplier;

import net.minecraft.class_5321;
import net.minecraft.class_6880;

/** Handle to a registry entry, bound once the entry is registered. */
public final class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final class_5321<R> key;
    private class_6880<R> holder;

    DeferredHolder(class_5321<R> key) {
        this.key = key;
    }

    void bind(class_6880<R> holder) {
        this.holder = holder;
    }

    public class_5321<R> getKey() {
        return this.key;
    }

    public class_6880<R> holder() {
        if (this.holder == null) {
            // Calling get() or holder() before the owning register() has run throws here rather
            // than returning null.
            throw new IllegalStateException("Registry entry " + this.key.method_29177() + " is not registered yet");
        }
        return this.holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) this.holder().comp_349();
    }
}
