package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * Field readers for cloud responses. Missing keys return null instead of throwing.
 */
public final class JsonResponses {
    public static final Boolean getSuccess(@NotNull JsonObject respond) {
        if (respond.getAsJsonObject().members.containsKey("success")) {
            return Boolean.valueOf(respond.getAsJsonObject().o("success").a());
        }
        return null;
    }

    public static final Integer getCode(@NotNull JsonObject respond) {
        if (respond.getAsJsonObject().members.containsKey("code")) {
            JsonElement code = respond.getAsJsonObject().o("code");
            // An explicit JSON null counts as no code.
            if (code instanceof JsonNull) {
                return null;
            }
            return Integer.valueOf(code.getAsInt());
        }
        return null;
    }

    public static final JsonArray getFileList(@NotNull JsonObject respond) {
        LinkedTreeMap<String, JsonElement> members = respond.members;
        if (members.containsKey("file_list")) {
            JsonElement fileList = respond.o("file_list");
            // Only an array value counts; a file_list of another type returns null.
            if (fileList instanceof JsonArray) {
                return (JsonArray) members.get("file_list");
            }
        }
        return null;
    }

    public static final Long getLong(@NotNull JsonElement respond, @NotNull String key) {
        // Non-object elements return null instead of throwing.
        if (respond instanceof JsonObject && respond.getAsJsonObject().members.containsKey(key)) {
            JsonElement value = respond.getAsJsonObject().o(key);
            if (value instanceof JsonNull) {
                return null;
            }
            return Long.valueOf(value.getAsLong());
        }
        return null;
    }

    public static final String getString(@NotNull JsonObject respond, @NotNull String key) {
        if (!respond.getAsJsonObject().members.containsKey(key)) {
            return null;
        }
        return respond.getAsJsonObject().o(key).getAsString();
    }
}
