/*
 * Removes null-valued top-level members in place; nested objects and arrays are left as they are.
 */
package sanitizer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/** Drops the members of a server reply whose value is JSON null, so that readers find them missing. */
public final class JsonSanitizer {
    private JsonSanitizer() {
    }

    public static void sanitize(JsonObject json) {
        // Iterates over a copy, since removing from the live entry set during the loop would throw
        // ConcurrentModificationException.
        for (Map.Entry<String, JsonElement> entry : new ArrayList<>(json.entrySet())) {
            if (entry.getValue().isJsonNull()) {
                json.remove(entry.getKey());
            }
        }
    }
}
