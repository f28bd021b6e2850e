// Stand-in host registry.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7922;

/** Stand-in host registry: values by id, in registration order, each with its reference entry. */
public class MappedRegistry<T> implements class_7922<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, Ref<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public MappedRegistry(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_5321<? extends class_2378<T>> key() {
        return this.key;
    }

    /** Adds a value under an id; an id can be taken only once. */
    public class_6880.class_6883<T> add(class_2960 id, T value) {
        // No frozen check here; the game's registry refuses additions once it is frozen.
        if (this.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in " + this.key.method_29177());
        }
        Ref<T> ref = new Ref<>(class_5321.method_29179(this.key, id), value);
        this.byId.put(id, ref);
        // A value added twice keeps only its last id here, while the game's registry rejects a
        // duplicate value.
        this.ids.put(value, id);
        return ref;
    }

    @Override
    public class_2960 method_10221(T value) {
        return this.ids.get(value);
    }

    @Override
    public T method_10223(class_2960 id) {
        Ref<T> ref = this.byId.get(id);
        return ref == null ? null : ref.comp_349();
    }

    @Override
    public T method_29107(class_5321<T> key) {
        return method_10223(key.method_29177());
    }

    @Override
    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        Ref<T> ref = this.byId.get(key.method_29177());
        if (ref == null) {
            throw new IllegalStateException("Missing key in " + this.key.method_29177() + ": " + key.method_29177());
        }
        return ref;
    }

    public List<class_2960> ids() {
        return new ArrayList<>(this.byId.keySet());
    }

    public int size() {
        return this.byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        return this.byId.values().stream().map(Ref::comp_349).iterator();
    }

    /** A registered value and its key. */
    public record Ref<T>(class_5321<T> key, T value) implements class_6880.class_6883<T> {
        @Override
        public T comp_349() {
            return this.value;
        }
    }
}
