package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

/** Stand-in for Remote Config's config cache: the cached read and the file behind it. */
public final class ConfigCacheClient {
    public Task<ConfigContainer> cachedTask;
    public final ConfigStorageClient storage;

    public ConfigCacheClient(ConfigStorageClient storage) {
        this.storage = storage;
    }
}
