/*
 * Receives AppsFlyer conversion callbacks, and only a successful result acts: it marks the SDK
 * ready, retries the retention events, and passes the data map to ConversionData when
 * RetentionEvents.conversionData is set.
 */
package app.session;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import conversion.ConversionData;

public final class ConversionListener implements AppsFlyerConversionListener {

    public final Context context;

    public ConversionListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onConversionDataSuccess(Map map) {
        Context ctx = this.context;

        if (!RetentionEvents.sdkReady) RetentionEvents.sdkReady = true;
        RetentionEvents.attempt(ctx);

        // Exceptions from ConversionData.handle are caught and dropped.
        try {
            if (RetentionEvents.conversionData != null) {
                ConversionData.handle(map);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public final void onConversionDataFail(String errorMessage) {
    }

    @Override
    public final void onAppOpenAttribution(Map map) {
    }

    @Override
    public final void onAttributionFailure(String errorMessage) {
    }
}
