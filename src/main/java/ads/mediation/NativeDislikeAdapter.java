/*
 * Routes a native ad's close-button click from the SDK's dislike callback to the owner's close().
 * The view and ad info are ignored.
 */
package ads.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class NativeDislikeAdapter extends ATNativeDislikeListener {

    public final NativeAdBase owner;

    public NativeDislikeAdapter(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
        owner.close();
    }
}
