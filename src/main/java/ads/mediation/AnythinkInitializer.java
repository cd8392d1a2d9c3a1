/*
 * Initializes the ATSDK from app-wide state and reports the outcome through the given
 * SdkInitListener. initialize needs both App.getInstance() and AdStateHolder.keyPair to be
 * non-null; otherwise it reports a fixed failure message. The pair's extra field is a local
 * strategy asset path when it is not blank, and its key and value are the two arguments to
 * ATSDK.init. The bidding-token and macro methods do no work: they return null or empty strings.
 */
package ads.mediation;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import com.pellezo.free.viewer.App;

public final class AnythinkInitializer extends AdapterBase {
    @Override
    public final String getBiddingToken() {
        return null;
    }

    /**
     * Each single call on this set is synchronized on the set itself; code that iterates it must
     * still hold the set's lock by hand.
     */
    public final Set callbacks = Collections.synchronizedSet(new HashSet());

    @Override
    public final void initialize(final SdkInitListener sdkInitListener) {
        try {
            Context info = App.getInstance();
            if (info != null) {
                AdKeyPair info2 = AdStateHolder.keyPair;
                if (info2 != null) {
                    final String configFolder = info2.extra;
                    if (!kotlin.text.StringsKt.isBlank(configFolder)) {
                        ATSDK.setLocalStrategyAssetPath(info, configFolder);
                    }

                    ATSDK.setNetworkLogDebug(false);

                    info2 = AdStateHolder.keyPair;
                    String appId = info2 != null ? info2.key : null;
                    String key = info2 != null ? info2.value : null;
                    // onInitSuccess fires as soon as ATSDK.init returns. A null key or value is
                    // passed through unchanged. Any Throwable from these calls lands in the catch,
                    // which reports its message, possibly null, as the failure.
                    ATSDK.init(info, appId, key);
                    sdkInitListener.onInitSuccess();
                } else {
                    sdkInitListener.onInitFailed("init error by empty info");
                }
            } else {
                sdkInitListener.onInitFailed("init error by context is null");
            }
        } catch (final Throwable t) {
            sdkInitListener.onInitFailed(t.getMessage());
        }
    }

    @Override
    @NotNull
    public final String applyMacrosWithReason(final String id, double price, final BidLossReason context) {
        return "";
    }

    @Override
    @NotNull
    public final String applyPriceMacros(final String id, double price) {
        return "";
    }

    @Override
    @NotNull
    public final String applyWinMacros(final String id, double price) {
        return "";
    }
}
