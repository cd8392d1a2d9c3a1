/*
 * Forwards ad callbacks from one network adapter to a BannerLoader and counts fills, errors and
 * shows, so that only the first load result and the first show reach the target as such. Later
 * fills and shows are treated as banner refreshes. Each one builds a JsonObject report for
 * AdStateHolder.errorListener, and refresh shows also launch ShowReportCoroutine on the IO
 * dispatcher. Load failures are passed on only while nothing has filled or failed yet. The
 * counters are instance fields, so they cover every callback this forwarder receives over its
 * lifetime.
 */
package ads.mediation;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

import com.google.gson.JsonObject;
import listener.AdErrorListener;
import model.AdErrorInfo;

public final class AdEventForwarder implements AdCallback {

    public final BannerLoader target;

    /**
     * Number of onAdLoaded calls seen so far. It is raised after each call, whichever branch ran.
     */
    public int fillCount;

    /**
     * Number of onLoadFailed calls seen so far. Once it is non-zero, later fills take the
     * refresh-report path and do not reach the target's onAdLoaded.
     */
    public int errorCount;

    public int showCount;

    public AdEventForwarder(BannerLoader target) {
        this.target = target;
    }

    @Override
    public void onBidSuccess(double d) {
        target.onBidSuccess(d);
    }

    @Override
    public void onBidPrice(double d) {
        target.onBidPrice(d);
    }

    @Override
    public void onAdImpression() {
        target.onAdImpression();
    }

    @Override
    public void onLoadedWithPrice(double d) {
        target.onLoadedWithPrice(d);
    }

    /**
     * Only the very first outcome is forwarded. If a fill or an error has already been counted,
     * the failure is swallowed, so a failed refresh after a good load never reaches the target.
     * The error is counted either way.
     */
    @Override
    public void onLoadFailed(int i, String str) {
        if (fillCount == 0 && errorCount == 0) {
            target.onLoadFailed(i, str);
        }
        errorCount++;
    }

    @Override
    public void onShowFailed(int i, String str) {
        target.onShowFailed(i, str);
    }

    /**
     * This callback drives fill counting. The first call with no prior error calls onAdLoaded, and
     * any later call sends a banner_fill_refresh report instead.
     */
    @Override
    public void onAdLoaded() {
        // The counters and the target are copied into locals before branching. The increment at
        // the end works on the field.
        int fillCount = this.fillCount;
        BannerLoader target = this.target;
        int errorCount = this.errorCount;
        if (fillCount == 0 && errorCount == 0) {
            target.onAdLoaded();
        } else {
            // The refresh report is built from the target's errorInfo. adType is written under two
            // keys and the placement id goes through AdReporter.parseAdId. Nothing is sent while
            // no listener is registered.
            AdErrorInfo adErrorInfo = target.errorInfo;
            long currentTimeMillis = System.currentTimeMillis();
            String advertisingId = AdStateHolder.advertisingId;
            long totalCount = adErrorInfo.sessionId;
            int fillRequests = adErrorInfo.status;
            JsonObject reportData = new JsonObject();
            reportData.addProperty("ueih", "banner_fill_refresh");
            reportData.addProperty("timestamp", currentTimeMillis);
            reportData.addProperty("q3dr", advertisingId);
            reportData.addProperty("dkgb", totalCount);
            reportData.addProperty("lfx6", adErrorInfo.slot);
            int errorRequests = adErrorInfo.adType;
            reportData.addProperty("qpky", errorRequests);
            reportData.addProperty("jsgf", errorRequests);
            reportData.addProperty("i01w", fillRequests);
            reportData.addProperty("qpk5", AdReporter.parseAdId(adErrorInfo.placementId));
            AdErrorListener adErrorListener = AdStateHolder.errorListener;
            if (adErrorListener != null) {
                adErrorListener.onEvent(reportData);
            }
        }
        // Raised in both branches, so at most one call per instance can take the onAdLoaded path.
        this.fillCount++;
    }

    /**
     * This callback drives show counting. The first call reaches the target as onAdShown, and later
     * calls go to onRefreshShown and send a banner_show_refresh report.
     */
    @Override
    public void onAdShown() {
        int showCount = this.showCount;
        BannerLoader target = this.target;
        if (showCount == 0) {
            target.onAdShown();
            AdErrorInfo errorInfo = target.errorInfo;
            int format = errorInfo.slot;
            // Only slots 11 and 6 report the errorInfo price on the first show.
            if (format == 11 || format == 6) {
                target.reportShowValue(errorInfo.price);
            }
        } else {
            target.onRefreshShown();
            String source = target.item.unitId;
            long currentTimeMillis = System.currentTimeMillis();
            String advertisingId = AdStateHolder.advertisingId;
            AdErrorInfo adErrorInfo = target.errorInfo;
            long totalCount = adErrorInfo.sessionId;
            String unitName = adErrorInfo.requestToken;
            int fillRequests = adErrorInfo.status;
            // The value is divided by 1000 at 9 decimal places with HALF_UP rounding. For example,
            // 1500 becomes 1.5 and 1 becomes 0.001.
            double doubleValue = new BigDecimal(adErrorInfo.value).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue();
            JsonObject reportData = new JsonObject();
            reportData.addProperty("ueih", "banner_show_refresh");
            reportData.addProperty("timestamp", currentTimeMillis);
            reportData.addProperty("q3dr", advertisingId);
            reportData.addProperty("dkgb", totalCount);
            reportData.addProperty("lfx6", adErrorInfo.slot);
            int errorRequests = adErrorInfo.adType;
            reportData.addProperty("qpky", errorRequests);
            reportData.addProperty("jsgf", errorRequests);
            reportData.addProperty("tsh5", unitName);
            reportData.addProperty("i01w", fillRequests);
            reportData.addProperty("vc2u", source);
            reportData.addProperty("ekg9", doubleValue);
            reportData.addProperty("qpk5", AdReporter.parseAdId(adErrorInfo.placementId));
            AdErrorListener adErrorListener = AdStateHolder.errorListener;
            if (adErrorListener != null) {
                adErrorListener.onEvent(reportData);
            }
            // Fire-and-forget in GlobalScope on the IO dispatcher, so the coroutine's work runs on
            // an IO thread, separately from this call.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowReportCoroutine(target, null));
        }
        // Raised on every call, so only the first show takes the onAdShown path.
        this.showCount++;
    }

    @Override
    public void onAdDismissed() {
        target.onAdDismissed();
    }

    @Override
    public void onAdClicked() {
        target.onAdClicked();
    }

    @Override
    public void onShow(@NotNull AdValueInfo info) {
        target.onShow(info);
    }

    @Override
    public void onAdClosed() {
        target.onAdClosed();
    }

    @Override
    public void onRewardCode(int i) {
        target.onRewardCode(i);
    }

    @Override
    public void onToponCustomUnReady() {
        target.onToponCustomUnReady();
    }
}
