/*
 * Declares a video ad player contract: load, play, pause and stop take an InnerAdMediaInfo, plus
 * release and callback registration.
 */
package app.ad.internal;

import com.tp.adx.sdk.bean.InnerAdMediaInfo;

public interface AdVideoPlayer {

    void playAd(InnerAdMediaInfo mediaInfo);
    void pauseAd(InnerAdMediaInfo mediaInfo);
    void stopAd(InnerAdMediaInfo mediaInfo);
    void loadAd(InnerAdMediaInfo mediaInfo, Object callback);
    void release();

    void addCallback(Callback callback);

    public interface Callback {

    }
}
