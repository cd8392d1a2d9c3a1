package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

import com.facebook.FacebookSdk;

/**
 * Stand-in for Facebook's deferred app links (Facebook's server can't be had here): the deferred
 * link is the one the "facebook.deferred.applink" setting names; without it the handler gets
 * null, as when the server has none.
 */
public final class AppLinkData {
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData data);
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        FacebookSdk.d().execute(() -> {
            String link = System.getProperty("facebook.deferred.applink");
            handler.onDeferredAppLinkDataFetched(link == null || link.isEmpty() ? null : new AppLinkData(Uri.parse(link)));
        });
    }
}
