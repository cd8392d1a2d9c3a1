package com.facebook.internal.instrument.errorreport;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Facebook SDK's error report: a message, its time, and the file it goes in. */
public final class ErrorReportData {
    public final String type;
    public final String content;
    public final String fileName;

    public ErrorReportData(String message) {
        long time = System.currentTimeMillis() / 1000;
        this.type = message;
        this.content = String.valueOf(time);
        this.fileName = "error_log_" + time + ".json";
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("error_message", type).put("timestamp", content).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
