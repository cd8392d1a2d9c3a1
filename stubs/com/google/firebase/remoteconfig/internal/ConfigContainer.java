package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

/** Stand-in for Remote Config's stored config: only the A/B test experiments it carries. */
public final class ConfigContainer {
    public final JSONArray experiments;

    public ConfigContainer(JSONArray experiments) {
        this.experiments = experiments;
    }
}
