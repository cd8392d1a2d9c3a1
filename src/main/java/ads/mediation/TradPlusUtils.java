/*
 * Turns a TradPlus ad report into the app's ad value: the network is always counted as 22, and the
 * price is looked up by unit id among the configured placements. priceFor scans
 * AdStateHolder.units while holding that object's monitor. toAdValue combines the two lookups and
 * falls back to network 22 with price 0 on a null report.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.List;

import model.AdItem;
import model.AdStateSet;

/**
 * Reads TradPlus's ad info. TradPlus serves each waterfall layer from its own unit, so a layer's
 * price is the one the app's configuration gives that unit.
 */
public final class TradPlusUtils {
    private TradPlusUtils() {
    }

    /** The configured price of a TradPlus unit, or 0 when no placement lists it. */
    public static double priceFor(String tpAdUnitId) {
        // The scan runs under the units object's monitor, so it cannot overlap other code that
        // locks the same object.
        synchronized (AdStateHolder.units) {
            for (AdStateSet.Entry entry : AdStateHolder.units.entries.values()) {
                List<AdItem> items = entry.items;
                for (AdItem item : items) {
                    // The first match wins. A null id never equals a unit id, so it gives 0. For
                    // example, an item with network 22, this unit id and score 1.5 yields 1.5.
                    if (item.network == 22 && item.unitId.equals(tpAdUnitId)) {
                        return item.score;
                    }
                }
            }
        }
        return 0.0;
    }

    /** TradPlus reports its own network ids; the app counts all of them as TradPlus (22). */
    public static int toNetworkId(String adNetworkId) {
        return 22;
    }

    public static AdValueInfo toAdValue(TPAdInfo info) {
        if (info == null) {
            return new AdValueInfo(22, 0.0);
        }
        return new AdValueInfo(toNetworkId(info.adNetworkId), priceFor(info.tpAdUnitId));
    }
}
