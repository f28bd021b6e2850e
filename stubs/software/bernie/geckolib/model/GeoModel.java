// Stand-in for GeckoLib's model.
package software.bernie.geckolib.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

import standin.Resources;

/**
 * Stand-in for GeckoLib's model: names the geo, texture and animation resources of an animatable and bakes the
 * geo file's bones from the mod's assets.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<class_2960, BakedGeoModel> BAKED = new HashMap<>();
    private static final Map<class_2960, Map<String, Double>> ANIMATIONS = new HashMap<>();
    private BakedGeoModel currentModel;

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    public class_1921 getRenderType(T animatable, class_2960 texture) {
        return class_1921.method_23578(texture);
    }

    /** Called each frame after the controllers ran; models override it to pose bones by hand. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    public Optional<GeoBone> getBone(String name) {
        return this.currentModel == null ? Optional.empty() : this.currentModel.getBone(name);
    }

    /** Bakes (once per resource) and selects the model a frame is drawn with. */
    public BakedGeoModel getBakedModel(class_2960 location) {
        // GeckoLib takes baked models from the cache it fills when resources reload; this stub
        // instead reads the geo file from the classpath assets the first time a location is asked
        // for.
        BakedGeoModel model = BAKED.computeIfAbsent(location, GeoModel::bake);
        this.currentModel = model;
        return model;
    }

    /** The animations of the animatable's animation file: each name with its length in seconds. */
    public Map<String, Double> getAnimations(T animatable) {
        return ANIMATIONS.computeIfAbsent(getAnimationResource(animatable), GeoModel::loadAnimations);
    }

    private static Map<String, Double> loadAnimations(class_2960 location) {
        String path = "assets/" + location.method_12836() + "/" + location.method_12832();
        JsonElement json = Resources.json(path);
        if (json == null) {
            throw new IllegalStateException("Missing animation file " + path);
        }
        Map<String, Double> lengths = new HashMap<>();
        JsonObject animations = json.getAsJsonObject().getAsJsonObject("animations");
        for (Map.Entry<String, JsonElement> e : animations.entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            lengths.put(e.getKey(), a.has("animation_length") ? a.get("animation_length").getAsDouble() : 0.0);
        }
        return lengths;
    }

    private static BakedGeoModel bake(class_2960 location) {
        String path = "assets/" + location.method_12836() + "/" + location.method_12832();
        JsonElement json = Resources.json(path);
        if (json == null) {
            throw new IllegalStateException("Missing geo model " + path);
        }
        JsonArray geometry = json.getAsJsonObject().getAsJsonArray("minecraft:geometry");
        Map<String, GeoBone> byName = new HashMap<>();
        List<GeoBone> top = new ArrayList<>();
        for (JsonElement g : geometry) {
            JsonArray bones = g.getAsJsonObject().getAsJsonArray("bones");
            if (bones == null) {
                continue;
            }
            for (JsonElement b : bones) {
                JsonObject bone = b.getAsJsonObject();
                String name = bone.get("name").getAsString();
                GeoBone parent = bone.has("parent") ? byName.get(bone.get("parent").getAsString()) : null;
                GeoBone baked = new GeoBone(parent, name);
                if (bone.has("pivot")) {
                    JsonArray pivot = bone.getAsJsonArray("pivot");
                    baked.setPivot(pivot.get(0).getAsFloat(), pivot.get(1).getAsFloat(), pivot.get(2).getAsFloat());
                }
                if (bone.has("cubes")) {
                    // Only each cube's origin and size are kept here; GeckoLib also bakes a cube's
                    // UVs, rotation, pivot and inflate, and a bone's rotation, none of which this
                    // stub reads.
                    for (JsonElement c : bone.getAsJsonArray("cubes")) {
                        JsonArray origin = c.getAsJsonObject().getAsJsonArray("origin");
                        JsonArray size = c.getAsJsonObject().getAsJsonArray("size");
                        baked.getCubes().add(new float[]{origin.get(0).getAsFloat(), origin.get(1).getAsFloat(),
                                origin.get(2).getAsFloat(), size.get(0).getAsFloat(), size.get(1).getAsFloat(),
                                size.get(2).getAsFloat()});
                    }
                }
                byName.put(name, baked);
                if (parent == null) {
                    top.add(baked);
                } else {
                    parent.getChildBones().add(baked);
                }
            }
        }
        return new BakedGeoModel(top);
    }
}
