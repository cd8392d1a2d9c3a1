/*
 * A single-method callback: each report arrives whole as one Gson JsonObject and nothing else.
 */
package listener;

import com.google.gson.JsonObject;

/**
 * Receives each ad event report (load results, show results, banner refreshes) as one flat JSON
 * object; the app sends them on to its event log.
 */
public interface AdErrorListener {
    void onEvent(JsonObject event);
}
