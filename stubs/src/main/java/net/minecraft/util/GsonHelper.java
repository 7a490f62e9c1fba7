// Stand-in for Minecraft 1.20.1's GsonHelper: only what this mod uses.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static JsonArray m_13933_(JsonObject json, String key) {
        // A member of the wrong type also gets the "Missing" message here; the game instead says
        // it expected a JsonArray and names what it found.
        if (json.has(key) && json.get(key).isJsonArray()) return json.getAsJsonArray(key);
        throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
    }

    public static JsonObject m_13930_(JsonObject json, String key) {
        if (json.has(key) && json.get(key).isJsonObject()) return json.getAsJsonObject(key);
        throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
    }

    public static int m_13824_(JsonObject json, String key, int defaultValue) {
        if (!json.has(key)) return defaultValue;
        JsonElement element = json.get(key);
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) return element.getAsInt();
        throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + element);
    }

    /** Host's part: a required string member. */
    public static String text(JsonObject json, String key) {
        if (json.has(key) && json.get(key).isJsonPrimitive()) return json.get(key).getAsString();
        throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
    }
}
