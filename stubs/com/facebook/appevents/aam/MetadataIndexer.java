package com.facebook.appevents.aam;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the Facebook SDK's metadata indexer (see com.facebook.FacebookSdk): f is its on switch. */
public final class MetadataIndexer {
    public static final MetadataIndexer a = new MetadataIndexer();
    public static final AtomicBoolean f = new AtomicBoolean(false);
}
