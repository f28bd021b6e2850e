// Stand-in for the game's EntityModelLoader (class_5599).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's EntityModelLoader (class_5599): bakes model parts from the layers registered with it
 * (Fabric's EntityModelLayerRegistry and the host's own).
 */
public class class_5599 {
    private final Map<class_5601, class_5607> layers = new LinkedHashMap<>();

    /** Builds every layer's model data once, as the game does when it loads its resources. */
    public void reload(Map<class_5601, class_5607> data) {
        this.layers.clear();
        this.layers.putAll(data);
    }

    public class_630 method_32072(class_5601 layer) {  // getModelPart
        class_5607 data = this.layers.get(layer);
        if (data == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return data.createModel();
    }
}
