/*
 * Builds the compact native-ad container from layout hs. It inflates the layout, then looks up
 * each child the layout must contain. It hands the title, description, icon, call-to-action
 * button, media view and ad-flag label to a new NativeAdContainer that wraps the inflated root. If
 * any lookup fails, it throws with the resource name of the missing view.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adview.NativeAdContainer;

import com.pellezo.free.viewer.all.R;
import com.google.android.material.button.MaterialButton;
import com.openmediation.sdk.api.nativead.AdIconView;
import com.openmediation.sdk.api.nativead.MediaView;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBindings;

public final class CompactNativeAdView implements NativeAdPresenter.ViewFactory {

    @NotNull
    public final Activity activity;

    /**
     * The activity supplies both the layout inflater and the context for the new container on
     * every create() call.
     */
    public CompactNativeAdView(@NotNull Activity activity) {
        this.activity = activity;
    }

    @Override
    @NotNull
    public NativeAdContainer create() {
        // Inflated with no parent, so the root is attached only when it is added to the container
        // below.
        final View inflate = activity.getLayoutInflater().inflate(R.layout.hs, null, false);
        // id always holds the view currently being looked up, so when a lookup fails, the
        // exception at the end names that view.
        int id = R.id.b9;
        final AdIconView adIconView = (AdIconView) ViewBindings.findChildViewById(inflate, id);
        if (adIconView != null) {
            id = R.id.bb;
            final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
            if (materialButton != null) {
                id = R.id.bc;
                final TextView descText = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (descText != null) {
                    id = R.id.bf;
                    final TextView titleText = (TextView) ViewBindings.findChildViewById(inflate, id);
                    if (titleText != null) {
                        id = R.id.bg;
                        final MediaView mediaView = (MediaView) ViewBindings.findChildViewById(inflate, id);
                        if (mediaView != null) {
                            id = R.id.i_;
                            // These two cards and the constraint layout only have to exist; they
                            // are not passed to the container.
                            if ((CardView) ViewBindings.findChildViewById(inflate, id) != null) {
                                id = R.id.ib;
                                if ((CardView) ViewBindings.findChildViewById(inflate, id) != null) {
                                    id = R.id.xg;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, id) != null) {
                                        id = R.id.a4d;
                                        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
                                        if (textView != null) {
                                            // The cast requires layout hs to have a RelativeLayout
                                            // root; any other root type throws ClassCastException.
                                            final RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                            final NativeAdContainer nativeAdContainer = new NativeAdContainer(activity);
                                            nativeAdContainer.addView(relativeLayout);
                                            nativeAdContainer.setTitleView(titleText);
                                            nativeAdContainer.setDescView(descText);
                                            nativeAdContainer.setAdIconView(adIconView);
                                            nativeAdContainer.setCallToActionView(materialButton);
                                            nativeAdContainer.setMediaView(mediaView);
                                            // In this layout the ad-flag view is the TextView a4d,
                                            // unlike the image-based flag of the default layout.
                                            nativeAdContainer.setAdFlagView(textView);
                                            return nativeAdContainer;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric id into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
