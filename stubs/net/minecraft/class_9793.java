// Stand-in for the game's JukeboxSong (class_9793).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.MappedRegistry;

/** Stand-in for the game's JukeboxSong (class_9793): the sound a disc plays, its description, length and comparator signal. */
public record class_9793(class_6880<class_3414> soundEvent, class_2561 description, float lengthInSeconds, int comparatorOutput) {
    /**
     * Reads a song from its data file. The sound event is the registered one when its id is registered, else a
     * sound of that id; the description is a plain string or an object with "translate" or "text".
     */
    public static class_9793 fromJson(JsonObject json) {
        class_2960 id = class_2960.parse(json.get("sound_event").getAsString());
        MappedRegistry<class_3414> sounds = class_7923.get(class_7924.field_41225);
        class_6880<class_3414> sound = sounds.method_10223(id) != null
                ? sounds.method_40290(class_5321.method_29179(class_7924.field_41225, id))
                : direct(class_3414.method_47908(id));
        return new class_9793(sound, text(json.get("description")), json.get("length_in_seconds").getAsFloat(),
                json.get("comparator_output").getAsInt());
    }

    private static class_6880<class_3414> direct(class_3414 sound) {
        return () -> sound;
    }

    private static class_2561 text(JsonElement json) {
        if (json.isJsonPrimitive()) {
            return class_2561.method_43470(json.getAsString());
        }
        JsonObject o = json.getAsJsonObject();
        return o.has("translate") ? class_2561.method_43471(o.get("translate").getAsString())
                : class_2561.method_43470(o.get("text").getAsString());
    }
}
