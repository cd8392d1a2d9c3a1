package com.facebook.appevents.iap;

/** Stand-in for the Facebook SDK's purchase logging (see com.facebook.FacebookSdk). */
public final class InAppPurchaseManager {
    public static final InAppPurchaseManager a = new InAppPurchaseManager();
}
