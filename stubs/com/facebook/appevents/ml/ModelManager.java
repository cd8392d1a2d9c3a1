package com.facebook.appevents.ml;

/** Stand-in for the Facebook SDK's model manager (see com.facebook.FacebookSdk). */
public final class ModelManager {
    public static final ModelManager a = new ModelManager();
}
