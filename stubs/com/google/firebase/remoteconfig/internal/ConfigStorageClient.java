package com.google.firebase.remoteconfig.internal;

import android.content.Context;

/** Stand-in for Remote Config's config file: the file name in the app's files. */
public final class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
