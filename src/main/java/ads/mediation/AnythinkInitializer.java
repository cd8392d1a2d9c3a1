package ads.mediation;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import util.AppContext;

/**
 * Sets up the ATSDK from the app id and key in AdStateHolder.keyPair. No bid token is made here:
 * getBiddingToken returns null and the three bid builders return empty strings.
 */
public final class AnythinkInitializer extends BaseInitializer {
    @Override
    public final String getBiddingToken() {
        return null;
    }

    public final Set callbacks = Collections.synchronizedSet(new HashSet());

    @Override
    public final void initialize(final SdkInitListener sdkInitListener) {
        // Any throwable during setup goes to the listener as a failure with its message, which may
        // be null, so initialize itself never throws.
        try {
            Context info = AppContext.getContext();
            if (info != null) {
                AdKeyPair info2 = AdStateHolder.keyPair;
                if (info2 != null) {
                    final String configFolder = info2.suffix;
                    if (!kotlin.text.o_2.g(configFolder)) {
                        ATSDK.setLocalStrategyAssetPath(info, configFolder);
                    }

                    ATSDK.setNetworkLogDebug(false);

                    // keyPair is read again here; if it has been cleared since the check above,
                    // ATSDK.init gets a null id and key.
                    info2 = AdStateHolder.keyPair;
                    String appId = info2 != null ? info2.appId : null;
                    String key = info2 != null ? info2.appKey : null;
                    ATSDK.init(info, appId, key);
                    // Success is reported as soon as ATSDK.init returns, not on a callback from
                    // the SDK.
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
    public final String buildBidToken(final String id, double price, final BidContext context) {
        return "";
    }

    @Override
    @NotNull
    public final String buildBidPayload(final String id, double price) {
        return "";
    }

    @Override
    @NotNull
    public final String buildBidMeta(final String id, double price) {
        return "";
    }
}
