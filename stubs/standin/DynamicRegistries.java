// Stand-in host dynamic registries (the game's DynamicRegistryManager, class_5455).
package standin;

import java.util.*;
import java.util.function.BiFunction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8110;
import net.minecraft.class_9793;

/**
 * Stand-in host dynamic registries (the game's DynamicRegistryManager, class_5455): registries filled from the data
 * files data/&lt;namespace&gt;/&lt;registry path&gt;/*.json on the class path, each decoded by the decoder its registry
 * key has, and the tags of their values from data/&lt;namespace&gt;/tags/&lt;registry path&gt;/*.json. A registry is
 * loaded when it is first asked for; keys with no decoder are answered by the built-in registries (class_7923).
 * The damage types the host itself deals (player and mob attacks, magic, falls, fire, drowning, kills) are added
 * before the files.
 */
public final class DynamicRegistries implements class_5455.class_6890 {
    private static final String[] NAMESPACES = {"minecraft", "bossmadness"};
    private static final String[] HOST_DAMAGE_TYPES = {"generic", "generic_kill", "fall", "magic", "indirect_magic",
            "mob_attack", "mob_projectile", "player_attack", "in_fire", "drown"};
    private static final Map<class_2960, BiFunction<class_2960, JsonObject, ?>> DECODERS = new LinkedHashMap<>();
    private static DynamicRegistries instance;

    static {
        decoder(class_7924.field_42534, (id, json) -> class_8110.fromJson(json));
        decoder(class_7924.field_52176, (id, json) -> class_9793.fromJson(json));
        decoder(class_7924.field_41246, StructureLoader::fromJson);
        // worldgen/world_preset (class_7924.field_41250): the client side registers its decoder through decoder(...).
    }

    private final Map<class_2960, MappedRegistry<?>> registries = new HashMap<>();
    private final Map<class_2960, Map<class_2960, Set<class_2960>>> tags = new HashMap<>();

    private DynamicRegistries() {
    }

    /** The host's one set of dynamic registries (the data files do not change while it runs). */
    public static synchronized DynamicRegistries instance() {
        if (instance == null) {
            instance = new DynamicRegistries();
        }
        return instance;
    }

    /** Names the decoder of a registry's data files (before that registry is first asked for). */
    public static synchronized <T> void decoder(class_5321<? extends class_2378<T>> key, BiFunction<class_2960, JsonObject, T> decode) {
        DECODERS.put(key.method_29177(), decode);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {  // get
        class_2960 id = key.method_29177();
        MappedRegistry<?> registry = this.registries.get(id);
        if (registry == null && DECODERS.containsKey(id)) {
            registry = this.load((class_5321) key, DECODERS.get(id));
            this.registries.put(id, registry);
        }
        if (registry != null) {
            return (class_2378<E>) registry;
        }
        return (class_2378<E>) class_7923.field_41167.method_10223(id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private MappedRegistry<?> load(class_5321 key, BiFunction<class_2960, JsonObject, ?> decode) {
        MappedRegistry registry = new MappedRegistry<>(key);
        String path = key.method_29177().method_12832();
        if (key.method_29177().equals(class_7924.field_42534.method_29177())) {
            for (String name : HOST_DAMAGE_TYPES) {
                registry.add(class_2960.method_60655("minecraft", name), new class_8110(name, 0.0F, "never"));
            }
        }
        for (String ns : NAMESPACES) {
            String folder = "data/" + ns + "/" + path;
            for (String file : Resources.jsonFiles(folder)) {
                class_2960 id = class_2960.method_60655(ns, file.substring(0, file.length() - ".json".length()));
                registry.add(id, decode.apply(id, Resources.json(folder + "/" + file).getAsJsonObject()));
            }
        }
        return registry;
    }

    /** Whether the value of an id is in a tag (tags of any registry, from their data files). */
    public synchronized boolean isIn(class_6862<?> tag, class_2960 valueId) {
        if (valueId == null) {
            return false;
        }
        Map<class_2960, Set<class_2960>> ofRegistry = this.tags.computeIfAbsent(tag.registry().method_29177(), this::loadTags);
        return ofRegistry.getOrDefault(tag.id(), Set.of()).contains(valueId);
    }

    private Map<class_2960, Set<class_2960>> loadTags(class_2960 registry) {
        Map<class_2960, Set<class_2960>> byTag = new HashMap<>();
        if (registry.equals(class_7924.field_42534.method_29177())) {
            byTag.computeIfAbsent(class_8103.field_42242.id(), k -> new HashSet<>())
                    .add(class_2960.method_60655("minecraft", "generic_kill"));
            // The bosses ignore these three tags: fire (field_42246), falls (field_42250), drowning (field_42251).
            byTag.computeIfAbsent(class_8103.field_42246.id(), k -> new HashSet<>())
                    .add(class_2960.method_60655("minecraft", "in_fire"));
            byTag.computeIfAbsent(class_8103.field_42250.id(), k -> new HashSet<>())
                    .add(class_2960.method_60655("minecraft", "fall"));
            byTag.computeIfAbsent(class_8103.field_42251.id(), k -> new HashSet<>())
                    .add(class_2960.method_60655("minecraft", "drown"));
        }
        for (String ns : NAMESPACES) {
            String folder = "data/" + ns + "/tags/" + registry.method_12832();
            for (String file : Resources.jsonFiles(folder)) {
                class_2960 tagId = class_2960.method_60655(ns, file.substring(0, file.length() - ".json".length()));
                Set<class_2960> values = byTag.computeIfAbsent(tagId, k -> new HashSet<>());
                for (JsonElement v : Resources.json(folder + "/" + file).getAsJsonObject().getAsJsonArray("values")) {
                    values.add(class_2960.parse(v.getAsString()));
                }
            }
        }
        return byTag;
    }
}
