/*
 * Adapts one delegate object to several third-party callback interfaces, so a single instance can
 * be handed to a consent dialog, an activity-result launcher, an SDK init, a bundle receiver or a
 * task continuation. Each callback casts the delegate to the type it needs and forwards to it. The
 * continuation turns a messaging registration response bundle into a token string or an
 * IOException.
 */
package ads;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import callbacks.BundleCallback;

import com.anythink.core.api.ATGDPRConsentDismissListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import connector.ResultHolder;

import helpers.ActivityResultHandler;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import ads.mediation.InitCallback;

public final class CallbackAdapter implements ATGDPRConsentDismissListener, ActivityResultCallback,
        com.facebook.internal.PlatformServiceClient.CompletedListener, BundleCallback, Continuation<Bundle, Object>, AudienceNetworkAds.InitListener {
    /**
     * Each callback casts this object to its own expected type, so only the callback that matches
     * the delegate's real type may be invoked; the others would throw ClassCastException.
     */
    public final Object delegate;

    @Override
    public final void a(Bundle bundle) {
        ((ResultHolder) this.delegate).receiver.onBundle(bundle);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ActivityResultHandler.Pending pending = (ActivityResultHandler.Pending) this.delegate;
        Function1 function1 = (Function1) pending.callback;
        // The pending callback is cleared after its one call, so a repeated result does not run it
        // again; a result that arrives after clearing is dropped.
        if (function1 != null) {
            function1.invoke(activityResult);
            pending.callback = null;
        }
    }

    @Override
    public final void onDismiss(ATGDPRConsentDismissListener.ConsentDismissInfo consentDismissInfo) {
        ((ATGDPRConsentDismissListener) this.delegate).onDismiss(consentDismissInfo);
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        InitCallback initCallback = (InitCallback) this.delegate;
        // An exception thrown from onInitSuccess is printed and not propagated back into the SDK's
        // init callback; a failed init passes the SDK's message through.
        if (initResult.isSuccess()) {
            try {
                initCallback.onInitSuccess();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            initCallback.onInitFailed(initResult.getMessage());
        }
    }

    public CallbackAdapter(Object obj) {
        this.delegate = obj;
    }

    @Override
    public final Object then(Task<Bundle> task) throws Exception {
        // getResult(IOException.class) rethrows an IOException from the failed task as is. Keys
        // are then tried in priority order: registration_id, then unregistered, then error.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle != null) {
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            // The error value RST becomes INSTANCE_ID_RESET, and any other error text is thrown
            // unchanged. A bundle with none of the three keys is logged and ends as
            // SERVICE_NOT_AVAILABLE, the same as a null bundle.
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            } else if (string3 != null) {
                throw new IOException(string3);
            } else {
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } else {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
