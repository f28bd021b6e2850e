// Stand-in for the game's DamageType (class_8110).
package net.minecraft;

import com.google.gson.JsonObject;

/** Stand-in for the game's DamageType (class_8110): its message id, exhaustion and scaling, as its data file gives them. */
public record class_8110(String msgId, float exhaustion, String scaling) {
    /** Reads a damage type data file (the plain form: message_id, exhaustion, scaling). */
    public static class_8110 fromJson(JsonObject json) {
        return new class_8110(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat(),
                json.has("scaling") ? json.get("scaling").getAsString() : "never");
    }
}
