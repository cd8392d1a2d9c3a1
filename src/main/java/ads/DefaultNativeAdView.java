/*
 * Builds the default native-ad container from layout ho. It inflates the layout, checks that every
 * required child is present, and wires the title, description, icon, button, media view and an
 * image ad flag into a new NativeAdContainer wrapped around the root. If any lookup fails, it
 * throws with the missing view's resource name.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adview.NativeAdContainer;

import com.pellezo.free.viewer.all.R;
import com.google.android.material.button.MaterialButton;
import com.openmediation.sdk.api.nativead.AdIconView;
import com.openmediation.sdk.api.nativead.MediaView;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBindings;

public final class DefaultNativeAdView implements NativeAdPresenter.ViewFactory {
    /**
     * Source of the layout inflater and the context for each new container.
     */
    @NotNull
    public final Activity activity;

    @Override
    @NotNull
    public final NativeAdContainer create() {
        Activity activity = this.activity;
        // Inflated with no parent, so the root joins a hierarchy only when it is added to the
        // container below.
        View inflate = activity.getLayoutInflater().inflate(R.layout.ho, null, false);
        // i2 is moved to each id just before that id is looked up, so after a failed lookup it
        // names the missing view for the exception below.
        int i2 = R.id.b8;
        // b8 is only checked for presence; the check uses the constant directly rather than i2,
        // but both hold the same id.
        if (ViewBindings.findChildViewById(inflate, R.id.b8) != null) {
            i2 = R.id.b9;
            AdIconView adIconView = (AdIconView) ViewBindings.findChildViewById(inflate, R.id.b9);
            if (adIconView != null) {
                i2 = R.id.bb;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.bb);
                if (materialButton != null) {
                    i2 = R.id.bc;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bc);
                    if (textView2 != null) {
                        i2 = R.id.bf;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bf);
                        if (textView != null) {
                            i2 = R.id.bg;
                            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(inflate, R.id.bg);
                            if (mediaView != null) {
                                i2 = R.id.i_;
                                // The two cards i_ and ib must exist but play no part in ad
                                // binding.
                                if ((CardView) ViewBindings.findChildViewById(inflate, R.id.i_) != null) {
                                    i2 = R.id.ib;
                                    if ((CardView) ViewBindings.findChildViewById(inflate, R.id.ib) != null) {
                                        i2 = R.id.j0;
                                        // j0 is another view that must be present without being
                                        // wired into the container.
                                        if (ViewBindings.findChildViewById(inflate, R.id.j0) != null) {
                                            i2 = R.id.s8;
                                            // Unlike the compact and themed layouts, this one uses
                                            // the AppCompatImageView s8 as its ad flag.
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.s8);
                                            if (appCompatImageView != null) {
                                                i2 = R.id.xg;
                                                // The constraint layout xg is the last required
                                                // view; once it is found, every lookup has
                                                // succeeded.
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.xg) != null) {
                                                    // The cast requires layout ho to have a
                                                    // RelativeLayout root, or a ClassCastException
                                                    // follows.
                                                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                    NativeAdContainer nativeAdContainer = new NativeAdContainer(activity);
                                                    nativeAdContainer.addView(relativeLayout);
                                                    nativeAdContainer.setTitleView(textView);
                                                    nativeAdContainer.setDescView(textView2);
                                                    nativeAdContainer.setAdIconView(adIconView);
                                                    nativeAdContainer.setCallToActionView(materialButton);
                                                    nativeAdContainer.setMediaView(mediaView);
                                                    nativeAdContainer.setAdFlagView(appCompatImageView);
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
            }
        }
        // Reached only after a null lookup; getResourceName converts i2 to a readable resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public DefaultNativeAdView(@NotNull Activity activity2) {
        this.activity = activity2;
    }
}
