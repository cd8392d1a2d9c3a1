/*
 * Built once at class load and shared; Gson allows concurrent use.
 */
package app.json;

import com.google.gson.Gson;

/** The app's one Gson instance. */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
