// Stand-in host helper: the sprites of a particle type, named by its particle json.
package standin;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

import net.fabricmc.fabric.api.client.particle.v1.FabricSpriteProvider;
import net.minecraft.class_2960;

/**
 * Stand-in host helper: the sprites of a particle type, named by its {@code assets/<ns>/particles/<name>.json};
 * a particle's sprite steps through them over its life.
 */
public class ParticleSprites implements FabricSpriteProvider {
    private final List<class_2960> sprites = new ArrayList<>();

    public ParticleSprites(class_2960 particleId) {
        String path = "assets/" + particleId.method_12836() + "/particles/" + particleId.method_12832() + ".json";
        JsonElement json = Resources.json(path);
        if (json == null) {
            throw new IllegalStateException("Missing particle definition " + path);
        }
        for (JsonElement t : json.getAsJsonObject().getAsJsonArray("textures")) {
            class_2960 id = class_2960.parse(t.getAsString());
            this.sprites.add(class_2960.method_60655(id.method_12836(), "textures/particle/" + id.method_12832() + ".png"));
        }
        if (this.sprites.isEmpty()) {
            throw new IllegalStateException("Particle definition " + path + " names no texture");
        }
    }

    public List<class_2960> sprites() {
        return this.sprites;
    }

    @Override
    public class_2960 getSprite(int age, int maxAge) {
        int last = this.sprites.size() - 1;
        return this.sprites.get(maxAge <= 0 ? last : Math.min(last, age * last / maxAge));
    }
}
