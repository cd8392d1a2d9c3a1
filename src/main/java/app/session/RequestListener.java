/*
 * Handles AppsFlyer start results: success marks the SDK ready and retries the retention events;
 * any error code other than 10 sets RetentionEvents.requestFailed.
 */
package app.session;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public final class RequestListener implements AppsFlyerRequestListener {

    public final Context context;

    public RequestListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess() {
        Context ctx = this.context;

        if (!RetentionEvents.sdkReady) RetentionEvents.sdkReady = true;
        RetentionEvents.attempt(ctx);
    }

    @Override
    public final void onError(int errorCode, @NonNull String errorMessage) {
        // Code 10 leaves the flag alone; once set, nothing in this class clears it.
        if (errorCode != 10) {
            if (!RetentionEvents.requestFailed) {
                RetentionEvents.requestFailed = true;
                String key = RetentionEvents.GUID_KEY;
            }
        }
    }
}
