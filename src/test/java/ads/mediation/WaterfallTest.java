/*
 * Robolectric tests of the ad mediation waterfall. setUp routes every reported event into events
 * and fills the AdStateHolder configuration. Each test configures one placement's AdItem list,
 * sets the prices or failures that given units answer with, starts a load, and polls until the
 * load callback fires. Assertions inspect the ad handed out, through consumeAd or the native slot,
 * and search events with report.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pellezo.free.viewer.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import adstandin.StandInAds;
import model.AdItem;
import model.AdStateSet;

/**
 * Each ad format loads its placement through the waterfall over two networks and hands out the
 * better ad; then the rules the loads rest on: a failing or silent network falls through, and a
 * lower-priced layer is not asked once a better ad filled.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {
    /**
     * Copy-on-write lists let callbacks add entries while the test thread iterates them, without
     * conflict.
     */
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();
    private final List<LoadState> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // Every event reported during a test lands in events, where report searches it.
        AdStateHolder.eventListener = events::add;
        AdStateHolder.keyPair = new AdKeyPair("topon-app", "topon-key");
        AdStateHolder.unit = new AdUnitId("tradplus-app");
        AdStateHolder.pangleConfig = new AdEventBridge("pangle-app");
    }

    /**
     * Replaces the placement's entry under the units lock. The tests pair adType 1 with banner, 4
     * with native, 3 with interstitial, 5 with splash and 2 with rewarded placements.
     */
    private static void configure(String placementId, int adType, AdItem... items) {
        synchronized (AdStateHolder.units) {
            AdStateHolder.units.entries.put(placementId, new AdStateSet.Entry(adType, Arrays.asList(items)));
        }
    }

    /**
     * bidder and layer differ only in the boolean (true here) and in bidder's fixed 5000 timeout.
     */
    private static AdItem bidder(int network, String unitId, double price) {
        return new AdItem(network, unitId, price, true, 5000);
    }

    private static AdItem layer(int network, String unitId, double price, long timeout) {
        return new AdItem(network, unitId, price, false, timeout);
    }

    /**
     * Polls in 50 ms steps of Host.run for up to 10 seconds of wall time, then asserts, so a load
     * that never reports fails the test instead of hanging it.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Host.run(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first report of an event about the given placement number and network, or null. */
    private JsonObject report(String event, int placement, int network) {
        // A report that lacks lfx6 matches any network; one that has it must equal the network
        // asked for.
        for (JsonObject report : events) {
            if (report.get("ueih").getAsString().equals(event) && report.get("qpk5").getAsInt() == placement
                    && (!report.has("lfx6") || report.get("lfx6").getAsInt() == network)) {
                return report;
            }
        }
        return null;
    }

    @Test
    public void bannerHandsOutTheHigherPricedAd() throws Exception {
        // The second unit is configured at 0.0 but set to answer 4.0, which beats the first
        // bidder's 2.0. The handed-out price of 4.0 shows that the answered price counts, not the
        // configured one.
        StandInAds.prices.put("topon-banner", 4.0);
        configure("IAD_PUB_11", 1, bidder(4, "admob-banner", 2.0), bidder(26, "topon-banner", 0.0));
        BannerAdPlacement placement = new BannerAdPlacement("IAD_PUB_11");
        placement.reportShow(false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        assertEquals(LoadState.OM_SUCCESS, results.get(0));
        BannerLoader ad = placement.consumeAd(error -> { });
        assertTrue(ad.adapter instanceof BannerAdapter);
        assertEquals(4.0, ad.price, 0.0);
        // The losing bidder on network 4 still reports instance_request_result with 0 in bcoj, and
        // the winner's network 26 sends ping_back_v2.
        assertEquals(0, report("instance_request_result", 11, 4).get("bcoj").getAsInt());
        assertNotNull(report("ping_back_v2", 11, 26));
    }

    @Test
    public void nativeHandsOutTheHigherPricedAd() throws Exception {
        StandInAds.prices.put("pangle-native", 5.0);
        configure("IAD_PUB_41", 4, bidder(22, "tradplus-native", 3.0), bidder(6, "pangle-native", 0.0));
        // Native loads through BannerFactory, so the winner is read from the native slot instead
        // of through consumeAd.
        BannerFactory.INSTANCE.load("IAD_PUB_41", false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        assertEquals(LoadState.OM_SUCCESS, results.get(0));
        NativeAdLoader ad = (NativeAdLoader) AdTypeRegistry.nativeSlot.getAd("IAD_PUB_41");
        assertTrue(ad.loader instanceof NativeAdAdapter);
        assertEquals(5.0, ad.price, 0.0);
        assertNotNull(report("instance_request_result", 41, 22));
    }

    @Test
    public void interstitialHandsOutTheHigherPricedAd() throws Exception {
        StandInAds.prices.put("topon-inter", 2.0);
        StandInAds.prices.put("pangle-inter", 5.0);
        // Both bidders are configured at 0.0, so only their answered prices, 2.0 and 5.0, decide
        // the winner.
        configure("IAD_PUB_31", 3, bidder(26, "topon-inter", 0.0), bidder(6, "pangle-inter", 0.0));
        InterstitialAdPlacement placement = new InterstitialAdPlacement("IAD_PUB_31");
        placement.reportShow(false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        TimedLoader ad = placement.consumeAd(error -> { });
        assertTrue(ad.loader instanceof PangleInterstitialAdapter);
        assertEquals(5.0, ad.price, 0.0);
        // The losing network 26 is still reported.
        assertNotNull(report("instance_request_result", 31, 26));
    }

    @Test
    public void splashHandsOutTheHigherPricedAd() throws Exception {
        StandInAds.prices.put("topon-splash", 6.0);
        // The configured 3.0 loses to the second unit's answered 6.0, and network 4 reports 0 in
        // bcoj.
        configure("IAD_PUB_51", 5, bidder(4, "admob-open", 3.0), bidder(26, "topon-splash", 0.0));
        SplashAdPlacement placement = new SplashAdPlacement("IAD_PUB_51");
        placement.reportShow(false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        InterstitialLoader ad = placement.consumeAd(error -> { });
        assertTrue(ad.adapter instanceof SplashAdLoader);
        assertEquals(6.0, ad.price, 0.0);
        assertEquals(0, report("instance_request_result", 51, 4).get("bcoj").getAsInt());
    }

    @Test
    public void rewardedHandsOutTheHigherPricedAd() throws Exception {
        // No answered prices are set here, and the handed-out 4.0 equals the second unit's
        // configured price, beating 1.5.
        configure("IAD_PUB_21", 2, bidder(11, "fb-reward", 1.5), bidder(22, "tradplus-reward", 4.0));
        RewardedAdPlacement placement = new RewardedAdPlacement("IAD_PUB_21");
        placement.reportShow(false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        AdLoaderSelector ad = placement.consumeAd(error -> { });
        assertTrue(ad.currentLoader instanceof AltRewardAdapter);
        assertEquals(4.0, ad.price, 0.0);
        assertNotNull(report("instance_request_result", 21, 11));
    }

    @Test
    public void failedNetworkFallsThroughToTheNext() throws Exception {
        // The first layer's unit is set to not fill. Despite its 8.0, the waterfall moves on to
        // the 2.0 layer, and network 11 reports 1001.
        StandInAds.noFill.add("fb-inter");
        configure("IAD_PUB_32", 3, layer(11, "fb-inter", 8.0, 5000), layer(4, "admob-inter", 2.0, 5000));
        InterstitialAdPlacement placement = new InterstitialAdPlacement("IAD_PUB_32");
        placement.reportShow(false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        TimedLoader ad = placement.consumeAd(error -> { });
        assertTrue(ad.loader instanceof AdMobInterstitialAdapter);
        assertEquals(1001, report("instance_request_result", 32, 11).get("bcoj").getAsInt());
    }

    @Test
    public void timeoutReportsItsCodeAndTheWaterfallGoesOn() throws Exception {
        // The first layer never answers. Its 300 ms timeout ends the wait, network 6 reports
        // -10004, and the 1.0 layer fills.
        StandInAds.noAnswer.add("pangle-silent");
        StandInAds.prices.put("topon-after", 1.0);
        configure("IAD_PUB_33", 3, layer(6, "pangle-silent", 9.0, 300), layer(26, "topon-after", 1.0, 5000));
        InterstitialAdPlacement placement = new InterstitialAdPlacement("IAD_PUB_33");
        placement.reportShow(false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        assertEquals(-10004, report("instance_request_result", 33, 6).get("bcoj").getAsInt());
        assertTrue(placement.consumeAd(error -> { }).loader instanceof AnythinkInterstitialAdapter);
    }

    @Test
    public void lowerLayerIsNotAskedOnceABetterAdFilled() throws Exception {
        StandInAds.prices.put("pangle-best", 5.0);
        // Listed lowest first, yet the 5.0 layer is asked and the 2.0 layer never is, so the ask
        // order does not follow the list order.
        configure("IAD_PUB_34", 3, layer(26, "topon-lower", 2.0, 5000), layer(6, "pangle-best", 5.0, 5000));
        InterstitialAdPlacement placement = new InterstitialAdPlacement("IAD_PUB_34");
        placement.reportShow(false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        assertNotNull(report("instance_request_result", 34, 6));
        assertNull(report("instance_request_result", 34, 26));
    }

    @Test
    public void admobLayerWithoutPriceAsksWithTheLearntFloor() throws Exception {
        // Four losses at 0.01 are recorded for the floor unit. The layer configured at 0.0 then
        // loads with a handed-out price of 0.5.
        for (int i = 0; i < 4; i++) {
            AdPriceCache.recordLoss(0.01, "admob-floor");
        }
        configure("IAD_PUB_35", 3, layer(4, "admob-floor", 0.0, 5000));
        InterstitialAdPlacement placement = new InterstitialAdPlacement("IAD_PUB_35");
        placement.reportShow(false, (state, error) -> results.add(state));
        await(() -> !results.isEmpty());

        assertEquals(0.5, placement.consumeAd(error -> { }).price, 0.0);
    }
}
