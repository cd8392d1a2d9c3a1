package ads.mediation;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ads.model.AdInfo;
import app.session.AdSession;

/**
 * Load-only rewarded adapter. show and isReady always return false, and destroy and reset do
 * nothing.
 */
public final class PangleRewardedAdapter extends BaseRewardAdapter {
    public PangleRewardedAdapter(@NotNull AdSession loadParams) {
        super(loadParams);
    }

    @Override
    public void load(@NotNull String str, @NotNull HashMap hashMap) {
        // Stays unset if "ad_info" is missing or not an AdInfo, because the cast failure is
        // swallowed.
        ll.z_2 objectRef = new ll.z_2<>();
        try {
            objectRef.n = (AdInfo) hashMap.get("ad_info");
        } catch (Throwable unused) {
        }
        // The listener reports load and failure back to this adapter.
        PAGRewardedAd.loadAd(str, new PAGRewardedRequest(), new PangleRewardLoadListener(str, this, objectRef));
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void reset() {
    }
}
