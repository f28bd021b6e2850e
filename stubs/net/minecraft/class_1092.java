// Stand-in for the game's BakedModelManager (class_1092).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import standin.JsonModel;
import standin.MappedRegistry;

/**
 * Stand-in for the game's BakedModelManager (class_1092): loads each registered item's model and the extra models
 * that ModelLoadingPlugins name, from {@code assets/<namespace>/models/}; a model whose file is missing is the
 * missing model.
 */
public class class_1092 {
    private final class_1087 missing = JsonModel.missing();
    private final Map<class_2960, class_1087> models = new LinkedHashMap<>();

    /** Loads the models, as the game does on a resource reload. */
    public void reload() {
        this.models.clear();
        MappedRegistry<class_1792> items = class_7923.get(class_7924.field_41197);
        for (class_2960 id : items.ids()) {
            load(itemModelId(id));
        }
        List<class_2960> extra = new ArrayList<>();
        for (ModelLoadingPlugin plugin : ModelLoadingPlugin.PLUGINS) {
            plugin.onInitializeModelLoader(ids -> extra.addAll(List.of(ids)));
        }
        extra.forEach(this::load);
    }

    private void load(class_2960 id) {
        class_1087 model = JsonModel.load(id);
        this.models.put(id, model == null ? this.missing : model);
    }

    private static class_2960 itemModelId(class_2960 itemId) {
        return class_2960.method_60655(itemId.method_12836(), "item/" + itemId.method_12832());
    }

    /** Fabric API's injected lookup of a model by id; null when no model of that id was asked to load. */
    public class_1087 getModel(class_2960 id) {
        return this.models.get(id);
    }

    public class_1087 method_4744() {  // getMissingModel
        return this.missing;
    }

    /** The model an item stack is drawn with: its item's model. */
    public class_1087 itemModel(class_1799 stack) {
        class_2960 id = class_7923.get(class_7924.field_41197).method_10221(stack.method_7909());
        return id == null ? this.missing : this.models.getOrDefault(itemModelId(id), this.missing);
    }
}
