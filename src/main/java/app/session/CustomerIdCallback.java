/*
 * Used by initSdk when AppsFlyer started without a customer id: once IdentityManager supplies the
 * id, AppsFlyer gets it and logs the held session, then retention events are retried.
 */
package app.session;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import identity.IdentityManager;

public final class CustomerIdCallback implements IdentityManager.Callback {

    public final Context context;

    public CustomerIdCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomerId(String customerId) {
        AppsFlyerLib.getInstance().setCustomerIdAndLogSession(customerId, context);
        if (!RetentionEvents.sdkReady) RetentionEvents.sdkReady = true;
        RetentionEvents.attempt(context);
    }
}
