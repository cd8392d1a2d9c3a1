/*
 * One class used in three roles, chosen by constructor. The no-argument form, reachable through
 * getInstance, is a registry: list holds the entries and listener holds a map from key to list
 * index. The (placementId, adapter) form is a TradPlus interstitial listener for one load: list
 * holds the placement id string and listener holds the adapter that receives every callback. The
 * int form leaves both fields null.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import registry.RequestRecord;
import sdk.SdkRegistry;

public final class InterstitialListener implements InterstitialAdListener {
    public static InterstitialListener instance;
    /**
     * Untyped so each role can store its own kind of value; each method casts the fields to what
     * it expects.
     */
    public Object list;
    public Object listener;

    /**
     * The argument is ignored and both fields stay null.
     */
    public InterstitialListener(int variant) {
    }

    public InterstitialListener() {
        this.list = new ArrayList<>();
        this.listener = new HashMap<>();
    }

    public InterstitialListener(String placementId, TradPlusInterstitialAdapter listener) {
        this.list = placementId;
        this.listener = listener;
    }

    /**
     * The lazily built instance starts with an empty list and key map.
     */
    public static InterstitialListener getInstance() {
        if (instance == null) {
            instance = new InterstitialListener();
        }
        return instance;
    }

    /**
     * Returns the index of unitId, appending it first when absent and creating the list if it is
     * null, so duplicates are never added. Example: with ["a", "b"], "b" returns 1, while "c" is
     * appended and returns 2.
     */
    public final int addUnitId(String unitId) {
        int indexOf;
        if (list == null) {
            list = new ArrayList<>();
        }
        indexOf = ((List) list).indexOf(unitId);
        if (indexOf < 0) {
            indexOf = ((List) list).size();
            ((List) list).add(unitId);
        }
        return indexOf;
    }

    /**
     * An index outside 0..size-1 gives null instead of throwing, but the list itself must be
     * non-null.
     */
    public final RequestRecord getRecord(int index) {
        if (index >= 0 && index < ((List) list).size()) {
            return (RequestRecord) ((List) list).get(index);
        }
        return null;
    }

    /**
     * Gives each key one stable index. The first call creates a RequestRecord with the code and
     * key, appends it and maps the key to its index. Later calls with the same key return that
     * index and leave the stored code unchanged. Both the list and the map are needed, so only the
     * no-argument form can use this.
     */
    public final int registerKey(int code, String key) {
        Integer num = (Integer) ((Map) listener).get(key);
        if (num == null) {
            RequestRecord record = new RequestRecord();
            record.code = code;
            record.key = key;
            int size = ((List) list).size();
            ((List) list).add(record);
            ((Map) listener).put(key, size);
            num = Integer.valueOf(size);
        }
        return num;
    }

    @Override // com.tradplus.ads.open.interstitial.InterstitialAdListener
    public final void onAdClicked(TPAdInfo info) {
        ((TradPlusInterstitialAdapter) listener).onAdClicked();
    }

    @Override // com.tradplus.ads.open.interstitial.InterstitialAdListener
    public final void onAdClosed(TPAdInfo info) {
        ((TradPlusInterstitialAdapter) listener).onAdClosed();
    }

    @Override // com.tradplus.ads.open.interstitial.InterstitialAdListener
    public final void onAdFailed(TPAdError tPAdError) {
        TradPlusInterstitialAdapter interstitialAdapter = (TradPlusInterstitialAdapter) listener;
        // A null error is reported as code 0 with a null message.
        int errorCode = (tPAdError != null) ? tPAdError.getErrorCode() : 0;
        String errorMsg = null;
        if (tPAdError != null) {
            errorMsg = tPAdError.getErrorMsg();
        }
        interstitialAdapter.onLoadFailed(errorCode, errorMsg);
    }

    /**
     * The ad is removed from the cache before the impression and the value-carrying onShow are
     * reported.
     */
    @Override // com.tradplus.ads.open.interstitial.InterstitialAdListener
    public final void onAdImpression(TPAdInfo info) {
        ((TradPlusInterstitialAdapter) listener).removeFromCache();
        ((TradPlusInterstitialAdapter) listener).onAdImpression();
        AdValueInfo adValueInfo = TradPlusUtils.toAdValue(info);
        ((TradPlusInterstitialAdapter) listener).onShow(adValueInfo);
    }

    @Override // com.tradplus.ads.open.interstitial.InterstitialAdListener
    public final void onAdLoaded(TPAdInfo adInfo) {
        // Rejects a second load of the same unit. If the TradPlus SDK entry already lists this
        // placement id, the load is reported failed with -10009 and nothing else runs.
        AdapterBase provider = SdkRegistry.getSdk(22);
        if (provider instanceof TradPlusAdapter) {
            TradPlusAdapter tradPlusAdapter = (TradPlusAdapter) provider;
            String str = (String) list;
            if (tradPlusAdapter.loadedUnitIds.contains(str)) {
                TradPlusInterstitialAdapter interstitialAdapter = (TradPlusInterstitialAdapter) listener;
                interstitialAdapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        TradPlusInterstitialAdapter interstitialAdapter = (TradPlusInterstitialAdapter) listener;

        // Otherwise the adapter's placement id is recorded, so a later load of the same unit hits
        // the check above.
        provider = SdkRegistry.getSdk(22);
        if (provider instanceof TradPlusAdapter) {
            TradPlusAdapter tradPlusAdapter = (TradPlusAdapter) provider;
            String str = interstitialAdapter.placementId;
            tradPlusAdapter.loadedUnitIds.add(str);
        }

        TradPlusInterstitialAdapter adapter3 = (TradPlusInterstitialAdapter) listener;

        // The price is looked up by the TradPlus unit id from the info; a failure there is printed
        // and does not stop the load from completing.
        if (adInfo != null) {
            try {
                String tpAdUnitId = adInfo.tpAdUnitId;
                double ecpm = TradPlusUtils.priceFor(tpAdUnitId);
                adapter3.onBidSuccess(ecpm);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        TradPlusInterstitialAdapter adapter4 = (TradPlusInterstitialAdapter) listener;

        String networkId;
        // A null info or a null network id is mapped from "", so setNetworkCode still runs.
        if (adInfo == null || (networkId = adInfo.adNetworkId) == null) {
            networkId = "";
        }
        int networkName = TradPlusUtils.toNetworkId(networkId);
        adapter4.setNetworkCode(networkName);

        TradPlusInterstitialAdapter adapter5 = (TradPlusInterstitialAdapter) listener;
        // onAdLoaded runs in a coroutine launched on GlobalScope with an empty context, which
        // kotlinx dispatches on Dispatchers.Default, so it can run after this callback has
        // returned.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadCallbackCoroutine(adapter5, null));
    }

    @Override // com.tradplus.ads.open.interstitial.InterstitialAdListener
    public final void onAdVideoEnd(TPAdInfo adInfo) {
    }

    @Override // com.tradplus.ads.open.interstitial.InterstitialAdListener
    public final void onAdVideoError(TPAdInfo adInfo, TPAdError tPAdError) {
        // As in the impression path, the ad is removed from the cache before the failure is
        // reported.
        TradPlusInterstitialAdapter interstitialAdapter = (TradPlusInterstitialAdapter) listener;
        interstitialAdapter.removeFromCache();
        interstitialAdapter = (TradPlusInterstitialAdapter) listener;

        int errorCode = 0;
        if (tPAdError != null) {
            errorCode = tPAdError.getErrorCode();
        }
        String errorMsg = null;
        if (tPAdError != null) {
            errorMsg = tPAdError.getErrorMsg();
        }
        interstitialAdapter.onShowFailed(errorCode, errorMsg);
    }

    @Override // com.tradplus.ads.open.interstitial.InterstitialAdListener
    public final void onAdVideoStart(TPAdInfo adInfo) {
    }
}
