/*
 * Queues entries for one registry and namespace and registers them as a batch. register(name,
 * factory) builds the identifier and key at once and returns an unbound DeferredHolder. The
 * factory runs and the holder is bound only when register() later drains the queue, which is also
 * when the target registry is looked up in the root registry.
 */
package com.nortevex.bossmadness.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/**
 * Minimal deferred register: entries are queued and the whole batch registers when
 * register() is called.
 */
public final class DeferredRegister<R> {
    private final class_5321<? extends class_2378<R>> key;
    private final String namespace;
    private final List<Runnable> pending = new ArrayList<>();

    private DeferredRegister(class_5321<? extends class_2378<R>> key, String namespace) {
        this.key = key;
        this.namespace = namespace;
    }

    public static <R> DeferredRegister<R> create(class_5321<? extends class_2378<R>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    public <T extends R> DeferredHolder<R, T> register(String name, Supplier<? extends T> factory) {
        class_2960 id = class_2960.method_60655(this.namespace, name);
        DeferredHolder<R, T> holder = new DeferredHolder<>(class_5321.method_29179(this.key, id));
        // Each queued action looks up the registry, calls the factory and binds the holder. An
        // exception from any step stops the rest of the batch.
        this.pending.add(() -> holder.bind(
                class_2378.method_47985(this.registry(), id, factory.get())));
        return holder;
    }

    private class_2378<R> registry() {
        class_2378<R> registry = (class_2378<R>) class_7923.field_41167.method_10223(this.key.method_29177());
        if (registry == null) {
            throw new IllegalStateException("Unknown registry " + this.key.method_29177());
        }
        return registry;
    }

    /** Registers every queued entry. */
    public void register() {
        this.pending.forEach(Runnable::run);
        // Clearing means a second call does not register the same entries twice; entries added
        // after a drain wait for the next call.
        this.pending.clear();
    }
}
