package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Crashlytics' report JSON reader (see com.google.firebase.crashlytics
 * .FirebaseCrashlytics): g reads one JSON value into maps, lists, strings, numbers and booleans.
 */
public final class CrashlyticsReportJsonTransform {

    public interface ObjectParser {
        Object b(JsonReader reader) throws IOException;
    }

    public static Object g(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), g(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(g(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return Double.parseDouble(reader.nextString());
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
