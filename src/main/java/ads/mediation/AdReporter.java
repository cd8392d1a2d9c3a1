/*
 * Turns ad lifecycle moments into flat Gson JsonObject events and hands each one to
 * AdStateHolder.eventListener. An event is dropped silently when no listener is set. Every event
 * carries its event name, the current wall-clock time and the shared AdStateHolder.requestId. Most
 * also copy session, slot, type and token fields from an AdErrorInfo, and each one gets its
 * numeric placement id from parseAdId. Separately, buildAdRequest builds AdMob requests with
 * collapsible-banner extras, and buildRevenueInfo with toNetworkCode turns an AdValue into an
 * AdValueInfo; the TradPlus per-layer listener callbacks are all empty.
 */
package ads.mediation;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.gson.JsonObject;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import listener.AdErrorListener;
import model.AdErrorInfo;
import model.AdItem;

import org.jetbrains.annotations.NotNull;

public class AdReporter implements LoadAdEveryLayerListener {

    /**
     * The placement id is accepted but not stored, so instances hold no state.
     */
    public AdReporter(String placementId) {
    }

    @Override
    public void onAdAllLoaded(boolean isComplete) {
    }

    @Override
    public void onAdIsLoading(String adUnitId) {

    }

    @Override
    public void onAdStartLoad(String adUnitId) {
    }

    @Override
    public void onBiddingEnd(TPAdInfo adInfo, TPAdError tpAdError) {

        if (tpAdError != null) {
            tpAdError.getErrorCode();
        }
    }

    @Override
    public void oneLayerLoadFailed(TPAdError adError, TPAdInfo adInfo) {

    }

    @Override
    public void oneLayerLoadStart(TPAdInfo adInfo) {

    }

    @Override
    public void oneLayerLoaded(TPAdInfo adInfo) {

    }

    // Numeric part of an "IAD_PUB_" id, or 0 when it is not a number
    public static int parseAdId(String placementId) {
        Object result;
        try {
            // replace strips every occurrence of the prefix, not only a leading one: "IAD_PUB_42"
            // gives 42, "12IAD_PUB_3" gives 123 and "IAD_PUB_-5" gives -5. A null id, leftover
            // letters or a value beyond int range throws, and the Throwable catch turns that into
            // 0.
            result = Integer.parseInt(placementId.replace("IAD_PUB_", ""));
        } catch (Throwable e) {
            result = e;
        }
        return ((Number) (result instanceof Throwable ? Integer.valueOf(0) : result)).intValue();
    }

    /**
     * Sends an instance_request_result event. The AdErrorInfo's own adType is written under two
     * keys, while the separate adType argument goes under a third key, so the two values can
     * differ; duration is written as given, with no scaling.
     */
    public static void reportInstanceRequest(long duration, int adType, @NotNull AdErrorInfo adErrorInfo) {
        long timestamp = System.currentTimeMillis();
        String requestId = AdStateHolder.requestId;
        long sessionId = adErrorInfo.sessionId;
        JsonObject params = new JsonObject();
        params.addProperty("ueih", "instance_request_result");
        params.addProperty("timestamp", timestamp);
        params.addProperty("q3dr", requestId);
        params.addProperty("dkgb", sessionId);
        params.addProperty("lfx6", adErrorInfo.slot);
        params.addProperty("qpky", adErrorInfo.adType);
        params.addProperty("jsgf", adErrorInfo.adType);
        params.addProperty("oyom", duration);
        params.addProperty("bcoj", adType);
        params.addProperty("qpk5", parseAdId(adErrorInfo.placementId));
        // The shared listener is read once into a local, so the null check and the call use the
        // same reference even if the field changes in between.
        AdErrorListener adErrorListener = AdStateHolder.eventListener;
        if (adErrorListener != null) {
            adErrorListener.onEvent(params);
        }
    }

    /**
     * Sends a ping_back_v2 event that adds the request token, status, ad unit id, the scaled
     * value, the adType argument and the network of the attached AdItem.
     */
    public static void reportPingBack(@NotNull String adUnitId, int adType, @NotNull AdErrorInfo adErrorInfo) {
        long timestamp = System.currentTimeMillis();
        String requestId = AdStateHolder.requestId;
        long sessionId = adErrorInfo.sessionId;
        String requestToken = adErrorInfo.requestToken;
        int isSuccessful = adErrorInfo.status;
        AdItem adData = adErrorInfo.adData;
        // With no AdItem attached, the network is reported as 0 instead of failing.
        int adNetworkId = adData != null ? adData.network : 0;
        // value is divided by 1000 and rounded half-up to 9 decimals before becoming a double,
        // e.g. 1234 gives 1.234 and 7 gives 0.007.
        double requestLatency = new BigDecimal(adErrorInfo.value).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue();
        JsonObject params = new JsonObject();
        params.addProperty("ueih", "ping_back_v2");
        params.addProperty("timestamp", timestamp);
        params.addProperty("q3dr", requestId);
        params.addProperty("dkgb", sessionId);
        params.addProperty("lfx6", adErrorInfo.slot);
        params.addProperty("qpky", adErrorInfo.adType);
        params.addProperty("jsgf", adErrorInfo.adType);
        params.addProperty("tsh5", requestToken);
        params.addProperty("i01w", isSuccessful);
        params.addProperty("vc2u", adUnitId);
        params.addProperty("ekg9", requestLatency);
        params.addProperty("dx7h", adType);
        params.addProperty("qpk5", parseAdId(adErrorInfo.placementId));
        params.addProperty("kaby", adNetworkId);
        AdErrorListener adErrorListener = AdStateHolder.eventListener;
        if (adErrorListener != null) {
            adErrorListener.onEvent(params);
        }
    }

    /**
     * Sends a should_show event built only from its arguments and the registry, with no session or
     * slot fields; the ad unit id goes under the key the other events use for the request token.
     */
    public static void reportShouldShow(@NotNull String placementId, @NotNull String adUnitId, int adType) {
        int isSuccessful;
        long timestamp = System.currentTimeMillis();
        String requestId = AdStateHolder.requestId;
        // adType picks which AdTypeRegistry slot answers the status query: 1 banner, 2 rewarded, 3
        // interstitial, 4 native, 5 splash, 10 video. Values 6 to 9 and any other value report 0
        // without touching the registry.
        switch (adType) {
            case 1:
                isSuccessful = AdTypeRegistry.bannerSlot.getStatus(placementId);
                break;
            case 2:
                isSuccessful = AdTypeRegistry.rewardedSlot.getStatus(placementId);
                break;
            case 3:
                isSuccessful = AdTypeRegistry.interstitialSlot.getStatus(placementId);
                break;
            case 4:
                isSuccessful = AdTypeRegistry.nativeSlot.getStatus(placementId);
                break;
            case 5:
                isSuccessful = AdTypeRegistry.splashSlot.getStatus(placementId);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                isSuccessful = 0;
                break;
            case 10:
                isSuccessful = AdTypeRegistry.videoSlot.getStatus(placementId);
                break;
        }
        JsonObject params = new JsonObject();
        params.addProperty("ueih", "should_show");
        params.addProperty("timestamp", timestamp);
        params.addProperty("q3dr", requestId);
        params.addProperty("qpky", adType);
        params.addProperty("jsgf", adType);
        params.addProperty("tsh5", adUnitId);
        params.addProperty("kwps", isSuccessful);
        params.addProperty("qpk5", parseAdId(placementId));
        AdErrorListener adErrorListener = AdStateHolder.eventListener;
        if (adErrorListener != null) {
            adErrorListener.onEvent(params);
        }

    }

    /**
     * Sends a show_result event with the ping-back fields minus the network id; the adType
     * argument goes under the key reportInstanceRequest uses, not the one reportPingBack uses.
     */
    public static void reportShowResult(@NotNull String adUnitId, int adType, @NotNull AdErrorInfo adErrorInfo) {
        long timestamp = System.currentTimeMillis();
        String requestId = AdStateHolder.requestId;
        long sessionId = adErrorInfo.sessionId;
        String requestToken = adErrorInfo.requestToken;
        int isSuccessful = adErrorInfo.status;
        // Same scaling as the ping back: 2500 gives 2.5.
        double showDuration = new BigDecimal(adErrorInfo.value).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue();
        JsonObject params = new JsonObject();
        params.addProperty("ueih", "show_result");
        params.addProperty("timestamp", timestamp);
        params.addProperty("q3dr", requestId);
        params.addProperty("dkgb", sessionId);
        params.addProperty("lfx6", adErrorInfo.slot);
        params.addProperty("qpky", adErrorInfo.adType);
        params.addProperty("jsgf", adErrorInfo.adType);
        params.addProperty("tsh5", requestToken);
        params.addProperty("i01w", isSuccessful);
        params.addProperty("vc2u", adUnitId);
        params.addProperty("bcoj", adType);
        params.addProperty("ekg9", showDuration);
        params.addProperty("qpk5", parseAdId(adErrorInfo.placementId));
        AdErrorListener adErrorListener = AdStateHolder.eventListener;
        if (adErrorListener != null) {
            adErrorListener.onEvent(params);
        }
    }

    /**
     * Sends a show_request event, the smallest AdErrorInfo-based payload: identity fields and the
     * request token, with no status, value or ad unit.
     */
    public static void reportShowRequest(@NotNull AdErrorInfo adErrorInfo) {
        long timestamp = System.currentTimeMillis();
        String requestId = AdStateHolder.requestId;
        long sessionId = adErrorInfo.sessionId;
        String requestToken = adErrorInfo.requestToken;
        JsonObject params = new JsonObject();
        params.addProperty("ueih", "show_request");
        params.addProperty("timestamp", timestamp);
        params.addProperty("q3dr", requestId);
        params.addProperty("dkgb", sessionId);
        params.addProperty("lfx6", adErrorInfo.slot);
        params.addProperty("qpky", adErrorInfo.adType);
        params.addProperty("jsgf", adErrorInfo.adType);
        params.addProperty("tsh5", requestToken);
        params.addProperty("qpk5", parseAdId(adErrorInfo.placementId));
        AdErrorListener adErrorListener = AdStateHolder.eventListener;
        if (adErrorListener != null) {
            adErrorListener.onEvent(params);
        }
    }

    /**
     * adPosition chooses AdMob's collapsible-banner extras: 0 adds none, 1 anchors at the bottom,
     * 2 at the top, and any other value adds only a request id with no position. Each case except
     * 0 gets a fresh random UUID, so no two requests share an id. A non-empty placementId is also
     * put in the bundle, and an empty one is left out.
     */
    @NotNull
    public static AdRequest buildAdRequest(int adPosition, @NotNull String placementId) {
        Bundle extras = new Bundle();
        switch (adPosition) {
            case 0:
                break;

            case 1:
                extras.putString("collapsible", "bottom");
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                break;

            case 2:
                extras.putString("collapsible", "top");
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                break;

            default:
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                break;
        }

        if (placementId.length() > 0) {
            extras.putString("rusd", placementId);
        }

        AdRequest request = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        return request;
    }

    /**
     * revenue is valueMicros divided by 1000, rounded half-up to 6 decimals: 2500 gives 2.5 and 1
     * gives 0.001. The network code comes from toNetworkCode on the mediation id.
     */
    @NotNull
    public static AdValueInfo buildRevenueInfo(@NotNull AdValue adValue, @NotNull String mediationId) {
        adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        adValue.getCurrencyCode();
        double revenue = new BigDecimal(valueMicros).divide(new BigDecimal(1000), 6, RoundingMode.HALF_UP).doubleValue();
        int networkCode = toNetworkCode(mediationId);
        return new AdValueInfo(networkCode, revenue);
    }

    /**
     * A string switch: hashCode picks a case, then equals confirms the exact id. Four known ids
     * map to 6, 9, 11 and 9. Any other id, including one that only shares a hash, falls back to 4.
     */
    public static int toNetworkCode(@NotNull String mediationId) {
        byte code;
        switch (mediationId.hashCode()) {
            case -1844297126:
                if (mediationId.equals("3525379893916449117")) {
                    code = 6;
                    break;
                }

                code = 4;
                break;
            case -715147069:
                if (mediationId.equals("1328079684332308356")) {
                    code = 9;
                    break;
                }

                code = 4;
                break;
            case 53153280:
                if (mediationId.equals("11198165126854996598")) {
                    code = 11;
                    break;
                }

                code = 4;
                break;
            case 1359417476:
                if (mediationId.equals("1063618907739174004")) {
                    code = 9;
                    break;
                }

                code = 4;
                break;
            default:
                code = 4;
        }

        return code;
    }
}
