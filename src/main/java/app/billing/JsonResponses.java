/*
 * Null-tolerant accessors that pull typed fields out of Gson response objects. Each returns null
 * when the key is absent, and the numeric getters also return null for an explicit JSON null.
 * Callers can therefore chain lookups and substitute their own defaults.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import org.jetbrains.annotations.NotNull;

public final class JsonResponses {
    public static final Boolean getSuccess(@NotNull JsonObject respond) {
        if (respond.getAsJsonObject().has("success")) {
            // Unlike getCode and getLong, a present JSON null is not filtered out before
            // conversion.
            return Boolean.valueOf(respond.getAsJsonObject().get("success").getAsBoolean());
        }
        return null;
    }

    public static final Integer getCode(@NotNull JsonObject respond) {
        if (respond.getAsJsonObject().has("code")) {
            JsonElement code = respond.getAsJsonObject().get("code");
            if (code instanceof JsonNull) {
                return null;
            }
            return Integer.valueOf(code.getAsInt());
        }
        return null;
    }

    public static final JsonArray getFileList(@NotNull JsonObject respond) {
        JsonObject members = respond;
        if (members.has("file_list")) {
            JsonElement fileList = respond.get("file_list");
            // Only an array value is returned; a present file_list of any other JSON type yields
            // null.
            if (fileList instanceof JsonArray) {
                return (JsonArray) members.get("file_list");
            }
        }
        return null;
    }

    public static final Long getLong(@NotNull JsonElement respond, @NotNull String key) {
        // Takes any JsonElement, so a non-object input returns null instead of failing on
        // getAsJsonObject.
        if (respond instanceof JsonObject && respond.getAsJsonObject().has(key)) {
            JsonElement value = respond.getAsJsonObject().get(key);
            if (value instanceof JsonNull) {
                return null;
            }
            return Long.valueOf(value.getAsLong());
        }
        return null;
    }

    public static final String getString(@NotNull JsonObject respond, @NotNull String key) {
        if (!respond.getAsJsonObject().has(key)) {
            return null;
        }
        // A present key is converted directly, so its value must be readable as a string.
        return respond.getAsJsonObject().get(key).getAsString();
    }
}
