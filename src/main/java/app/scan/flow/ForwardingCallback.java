/*
 * Adapts one stored target to six single-method callback interfaces, with each method casting
 * target to the one type it expects, so an instance is usable only for the callback whose type
 * matches its target. The paid-event path fills in the ad source id, buckets the revenue and
 * records price changes before reporting the show. The remote-config continuation runs after
 * activation: it discards the fetched copy, then pushes experiments and rollout state derived from
 * the activated config. The other methods hand off to a consent flow, an error-report writer, a
 * network-type handler or an event store.
 */
package app.scan.flow;

import android.util.Log;

import com.anythink.core.api.ATGDPRConsentDismissListener;
import com.pellezo.free.viewer.ui.ReaderTitlePageActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.tradplus.ads.base.common.TPDataCenter;
import com.tradplus.ads.base.common.TPDataManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import ads.mediation.AdPriceCache;
import ads.mediation.AdReporter;
import ads.mediation.AdValueInfo;
import ads.mediation.AdMobAppOpenAdapter;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import tasks.SchedulerTask;

public final class ForwardingCallback
    implements ATGDPRConsentDismissListener,
        FeatureManager.Callback,
        SynchronizationGuard.CriticalSection,
        Continuation,
        OnPaidEventListener,
        TPDataCenter.OnTPNetworkTypeListener {
  /**
   * Untyped receiver shared by all callback methods; its runtime type decides which method may be
   * called without a ClassCastException.
   */
  public final Object target;

  @Override
  public void onDismiss(ATGDPRConsentDismissListener.ConsentDismissInfo consentDismissInfo) {
    ReaderTitlePageActivity readerTitlePageActivity = (ReaderTitlePageActivity) target;
    // The flag is set before launchNext, so it is already true when the launch resumes with the
    // argument the activity kept.
    readerTitlePageActivity.gdprDismissed = true;
    readerTitlePageActivity.launchNext(readerTitlePageActivity.launchArgument);
  }

  @Override
  public void onPaidEvent(AdValue adValue) {
    AdMobAppOpenAdapter appOpenAdAdapter2 = (AdMobAppOpenAdapter) target;
    // The ad source id is looked up only while extraInfo is empty; once found, it is cached on the
    // adapter for later paid events.
    if (appOpenAdAdapter2.extraInfo.length() == 0) {
      AppOpenAd appOpenAd = appOpenAdAdapter2.appOpenAd;
      ResponseInfo responseInfo;
      AdapterResponseInfo loadedAdapterResponseInfo;
      String adSourceId;
      if (appOpenAd == null
          || (responseInfo = appOpenAd.getResponseInfo()) == null
          || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
          || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
        // Any missing link in the chain from ad to source id leaves extraInfo empty, so the lookup
        // is tried again on the next paid event.
        adSourceId = "";
      }
      appOpenAdAdapter2.extraInfo = adSourceId;
    }
    AdValueInfo buildRevenueInfo =
        AdReporter.buildRevenueInfo(adValue, appOpenAdAdapter2.extraInfo);
    // Price tracking runs only when the adapter's revenue is above a tiny epsilon, so a zero
    // revenue skips it.
    if (appOpenAdAdapter2.revenue > 1.0E-9d) {
      // Worked steps for the bucketing below: 87.3 becomes 80, 45 stays 45, 30 becomes 28, 10
      // becomes 9, 6.7 becomes 6 and 3.7 becomes 3.5; values under 0.5 round to 0.
      double doubleValue = buildRevenueInfo.value;
      // Round the revenue down to a coarser price step.
      double bucketedPrice =
          doubleValue >= 80.0d
              ? (int) (doubleValue / 10) * 10
              : doubleValue >= 40.0d
                  ? (int) (doubleValue / 5) * 5
                  : doubleValue >= 24.0d
                      ? (int) (doubleValue / 4) * 4
                      : doubleValue >= 9.0d
                          ? (int) (doubleValue / 3) * 3
                          : doubleValue >= 5.0d
                              ? (int) doubleValue
                              : ((int) (doubleValue / 0.5d)) * 0.5d;
      // A value below 0.01, such as 0.3 rounding to 0, is raised to the 0.01 floor.
      if (bucketedPrice < 0.01d) {
        bucketedPrice = 0.01d;
      }
      // Only a bucket different from the adapter's sourcePrice is recorded, and the value stored
      // under the placement id is the raw value, not the bucket.
      if (bucketedPrice != appOpenAdAdapter2.sourcePrice) {
        double d2 = buildRevenueInfo.value;
        HashMap hashMap = AdPriceCache.cache;
        AdPriceCache.recordPrice(d2, appOpenAdAdapter2.placementId);
      }
    }
    // The show is reported with the revenue info on every paid event, whether or not a price was
    // recorded.
    appOpenAdAdapter2.onShow(buildRevenueInfo);
  }

  @Override
  public void e(boolean enabled) {

    // Here the target is the string that ErrorReportData is built from.
    String str = (String) target;
    if (enabled) {
      try {
        ErrorReportData reportData = new ErrorReportData(str);
        // A report lacking a type or content is dropped; construction or write errors are
        // swallowed, and a false flag does nothing.
        if (reportData.type != null && reportData.content != null) {
          InstrumentUtility.write(reportData.fileName, reportData.toString());
          return;
        }
        return;
      } catch (Exception unused) {
        return;
      }
    }
  }

  @Override
  public void onResult(int i) {
    TPDataManager.a((TPDataManager) target, i);
  }

  public ForwardingCallback(Object obj) {
    target = obj;
  }

  @Override
  public Object execute() {
    // Runs inside the guard's critical section and returns whatever the event store's process call
    // produces.
    return ((EventStore) target).process();
  }

  @Override
  public Object then(Task task) {
    FirebaseRemoteConfig remoteConfigInstance = (FirebaseRemoteConfig) target;
    remoteConfigInstance.getClass();
    // The Boolean returned at the end is this success flag; parse or publish failures below are
    // only logged and do not change it.
    boolean successful = task.isSuccessful();
    if (successful) {
      // After activation the fetched copy is discarded: the in-memory task is replaced with a
      // completed null result and the backing file is deleted, each under its own client's lock.
      ConfigCacheClient configCache = remoteConfigInstance.fetchedConfigs;
      synchronized (configCache) {
        configCache.cachedTask = Tasks.forResult(null);
      }
      ConfigStorageClient configStorage = configCache.storage;
      synchronized (configStorage) {
        configStorage.context.deleteFile(configStorage.fileName);
      }
      // The task result is the activated config, and experiments and rollouts are derived from it,
      // not from the discarded fetch.
      ConfigContainer snapshot = (ConfigContainer) task.getResult();
      if (snapshot != null) {
        JSONArray experiments = snapshot.experiments;
        FirebaseABTesting experimentsClient = remoteConfigInstance.experimentsClient;
        // Without an A/B testing client, experiments are skipped but rollouts are still published.
        if (experimentsClient != null) {
          try {
            experimentsClient.replaceAll(FirebaseRemoteConfig.parseExperiments(experiments));
          } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
          } catch (AbtException experimentsException) {
            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", experimentsException);
          }
        }
        RolloutsStateSubscriptionsHandler publisher = remoteConfigInstance.rolloutsPublisher;
        publisher.getClass();
        try {
          // One rollout snapshot is built, and each subscriber gets it through a task on the
          // publisher's executor rather than being called directly here.
          RolloutsState rolloutsSnapshot = publisher.stateFactory.create(snapshot);
          for (RolloutsStateSubscriber listener : publisher.subscribers) {
            publisher.executor.execute(new SchedulerTask(4, listener, rolloutsSnapshot));
          }
        } catch (FirebaseRemoteConfigException publishException) {
          Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", publishException);
        }
      } else {
        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
      }
    }
    return Boolean.valueOf(successful);
  }
}
