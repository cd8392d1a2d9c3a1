/*
 * One class implements several callback interfaces, and each method casts primary and secondary to
 * the types its call site stored. Activity results report the notification state to a held
 * callback once, and result events fan out to two listeners. execute queries a task's store. Paid
 * ad events build a revenue record, may record a price and notify the holder. The Task
 * continuation handles the HTTP connection outcome for the real-time remote config client.
 */
package app.ui.helpers;

import android.util.Log;

import app.execution.ExecutionRequest;
import app.event.ListenerRegistry;
import app.event.ResultEvent;
import app.function.FourArgFunction;
import app.result.ResultListenerHolder;
import app.task.ExecutableTask;
import app.remoteconfig.RemoteConfigError;
import app.billing.NotificationUtils;

import com.facebook.internal.b0_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import ads.mediation.AdPriceCache;
import ads.mediation.AdReporter;
import ads.mediation.AdValueInfo;
import ads.mediation.BannerAdHolder;
import ads.mediation.NativeAdHolder;

// One callback object shared by several call sites; kind selects the onPaidEvent branch.
public final class SwitchingCallback implements
        androidx.activity.result.ActivityResultCallback,
        b0_2.a_2,
        ResultListenerHolder.Listener,
        ListenerRegistry.Listener,
        Continuation,
        OnPaidEventListener
        {
    /**
     * Read only in onPaidEvent: 5 means a BannerAdHolder is stored, and any other value means a
     * NativeAdHolder.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public SwitchingCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }


    @Override
    public final void onActivityResult(Object result) {
        // The result argument is ignored; the enabled state is read fresh from the system for the
        // given activity.
        NotificationPermission.CallbackHolder listenerHolder = (NotificationPermission.CallbackHolder) this.primary;
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.secondary;

        FourArgFunction fourArgFunction = (FourArgFunction) listenerHolder.callback;
        if (fourArgFunction != null) {
            Boolean enabled = NotificationUtils.areNotificationsEnabled(activity);
            Boolean yes = Boolean.TRUE;
            fourArgFunction.apply(enabled, yes, yes, Boolean.FALSE);
            // Clearing the callback makes it one-shot, so a later result through the same holder
            // skips the call.
            listenerHolder.callback = null;
        }
        
    }
    @Override
    public final void notifyResult(ResultEvent event) {
        // Both listeners receive the same event, primary first.
        ListenerRegistry.Listener l1 = (ListenerRegistry.Listener) this.primary;
        ListenerRegistry.Listener l2 = (ListenerRegistry.Listener) this.secondary;
        l1.notifyResult(event);
        l2.notifyResult(event);
    }

    @Override
    public final Object execute() {
        ExecutableTask task = (ExecutableTask) this.primary;
        ExecutionRequest req = (ExecutionRequest) this.secondary;
        // Runs the stored request against the task's store and returns whatever the query yields.
        return task.store.query(req);
    }
    @Override
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 5:
                BannerAdHolder holder;
                holder = (BannerAdHolder) this.primary;
                String sourceName;
                sourceName = (String) this.secondary;


        // The source ID is resolved lazily. Empty means unresolved, and a null anywhere in the
        // response-info chain leaves it empty, so the lookup is retried on the next paid event.
        if (holder.adSourceId.length() == 0) {
            BaseAdView adView = holder.adView;
            String adSourceId = (adView == null || adView.getResponseInfo() == null || adView.getResponseInfo().getLoadedAdapterResponseInfo() == null) ? "" : adView.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceId();
            if (adSourceId == null) {
                adSourceId = "";
            }
            holder.adSourceId = adSourceId;
        }
        AdValueInfo info = AdReporter.buildRevenueInfo(adValue, holder.adSourceId);
        // Price recording runs only for a positive threshold; the tiny epsilon absorbs
        // floating-point error.
        if (holder.threshold > 1.0E-9d) {
            double value = info.amount;
            // Round down to a price bucket; the step shrinks with the price, below 5 it is 0.5.
            int k = value >= 80.0d ? 10 : value >= 40.0d ? 5 : value >= 24.0d ? 4 : value >= 9.0d ? 3 : value >= 5.0d ? 1 : 0;
            // Example: amount 27.3 takes step 4, int(27.3/4)=6, bucket 24. Amount 3.7 gives
            // int(3.7/0.5)=7, bucket 3.5.
            double current = k != 0 ? ((int) (value / k)) * k : ((int) (value / 0.5d)) * 0.5d;
            // Buckets below 0.01 are compared as 0.01, so any amount under 0.5 compares as 0.01.
            // The raw amount, not the bucket, is recorded when it differs from lastPrice.
            boolean priceEquals = (current < 0.01d ? 0.01d : current) == holder.lastPrice;
            if (!priceEquals) {
                AdPriceCache.recordPrice(value, sourceName);
            }
        }
        // The holder is notified of every paid event, whether or not a price was recorded.
        holder.notifyPaid(info);
        return;

            default:
                NativeAdHolder holderNative;
                holderNative = (NativeAdHolder) this.primary;
                sourceName = (String) this.secondary;


        // Same steps as the banner branch, but the source ID is read from the held native ad.
        if (holderNative.adSourceId.length() == 0) {
            NativeAd ad = holderNative.nativeAd;
            String adSourceIdNative = (ad == null || ad.getResponseInfo() == null || ad.getResponseInfo().getLoadedAdapterResponseInfo() == null) ? "" : ad.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceId();
            if (adSourceIdNative == null) {
                adSourceIdNative = "";
            }
            holderNative.adSourceId = adSourceIdNative;
        }
        AdValueInfo infoNative = AdReporter.buildRevenueInfo(adValue, holderNative.adSourceId);
        if (holderNative.threshold > 1.0E-9d) {
            double valueNative = infoNative.amount;
            int k = valueNative >= 80.0d ? 10 : valueNative >= 40.0d ? 5 : valueNative >= 24.0d ? 4 : valueNative >= 9.0d ? 3 : valueNative >= 5.0d ? 1 : 0;
            double current = k != 0 ? ((int) (valueNative / k)) * k : ((int) (valueNative / 0.5d)) * 0.5d;
            boolean priceEquals = (current < 0.01d ? 0.01d : current) == holderNative.lastPrice;
            if (!priceEquals) {
                AdPriceCache.recordPrice(valueNative, sourceName);
            }
        }
        holderNative.notifyPaid(infoNative);
}
    }
    @Override
    public final Object then(Task task) throws Exception {
        // The task argument is unused; the connection task comes from secondary.
        com.google.firebase.remoteconfig.internal.d_2 client;
        client = (com.google.firebase.remoteconfig.internal.d_2) this.primary;
        Task httpTask;
        httpTask = (Task) this.secondary;


        Integer responseCode = null;
        HttpURLConnection httpUrlConnection = null;
        try {
            // A failed connection task is turned into an IOException, so it takes the same logged
            // path as connection errors.
            if (httpTask.isSuccessful()) {
                synchronized (client) {
                    client.b = true;
                }
                httpUrlConnection = (HttpURLConnection) httpTask.getResult();
                responseCode = Integer.valueOf(httpUrlConnection.getResponseCode());
                // Only HTTP 200 enters the stream handling; other codes go straight to the finally
                // block.
                if (responseCode.intValue() == 200) {
                    synchronized (client) {
                        client.c = 8;
                    }
                    client.o.d(0, com.google.firebase.remoteconfig.internal.c_2.f);
                    client.j(httpUrlConnection).c();
                }
            } else {
                throw new IOException(httpTask.getException());
            }
        } catch (IOException ex) {
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", ex);
        } finally {
            // Runs on every outcome. It passes the connection, which is null when the task failed,
            // to the static helper and sets b back to false under the client's lock.
            com.google.firebase.remoteconfig.internal.d_2.b(httpUrlConnection);
            synchronized (client) {
                client.b = false;
            }
            // A missing response code is treated as retriable.
            boolean httpConnectionRetriable = responseCode == null || com.google.firebase.remoteconfig.internal.d_2.d(responseCode);
            if (httpConnectionRetriable) {
                client.k(new Date(client.n.currentTimeMillis()));
            }
            // A null code counts as retriable, so the error branch never unboxes null. For 403 the
            // formatted message is replaced with text read from the error stream.
            if (httpConnectionRetriable || responseCode.intValue() == 200) {
                client.h();
            } else {
                String httpErrReason = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", new Object[]{responseCode});
                if (responseCode.intValue() == 403) {
                    httpErrReason = com.google.firebase.remoteconfig.internal.d_2.f(httpUrlConnection.getErrorStream());
                }
                RemoteConfigError configError = new RemoteConfigError(responseCode.intValue(), httpErrReason, 0);
                client.g(configError);
            }
        }
        // The continuation always returns a completed task with a null result, so failures reach
        // the client rather than the returned task.
        return Tasks.forResult(null);
    }
}
