/*
 * A RelativeLayout that carries references to the parts of a native ad layout. Setters only store
 * the view; they neither add it as a child nor change the layout. An adapter reads the views back
 * through the getters to fill in the title, text, icon, call-to-action and media, and each getter
 * returns null until its setter has run.
 */
package adview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.openmediation.sdk.api.nativead.AdIconView;
import com.openmediation.sdk.api.nativead.MediaView;

/**
 * The view a native ad is shown in: the app's ad layout, with its title, description, icon,
 * call-to-action, media and ad-flag views registered so that a network adapter can fill them.
 */
public class NativeAdContainer extends RelativeLayout {
    /**
     * These are plain references with no listeners attached here; calling a setter twice keeps
     * only the last view.
     */
    private View titleView;
    private View descView;
    private AdIconView adIconView;
    private View callToActionView;
    private MediaView mediaView;
    private View adFlagView;

    public NativeAdContainer(Context context) {
        super(context);
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public AdIconView getAdIconView() {
        return adIconView;
    }

    public void setAdIconView(AdIconView adIconView) {
        this.adIconView = adIconView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setAdFlagView(View adFlagView) {
        this.adFlagView = adFlagView;
    }
}
