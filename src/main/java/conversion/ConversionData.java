/*
 * Wraps the attribution values and publishes the latest result into
 * RetentionEvents.conversionData, replacing any earlier one.
 */
package conversion;

import java.util.Map;

import app.session.RetentionEvents;

/** The attribution result of the install, as the attribution SDK reports it. */
public final class ConversionData {
    public final Map<String, Object> values;

    public ConversionData(Map<String, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public static void handle(Map map) {
        // The cast is unchecked: entries are not type-checked here, only when they are read.
        RetentionEvents.conversionData = new ConversionData((Map<String, Object>) map);
    }
}
