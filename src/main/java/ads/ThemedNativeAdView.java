/*
 * Builds the themed native-ad container from layout hq. It looks up each required child, keeps the
 * views in an AdCardBinding, and wires them into a new NativeAdContainer. If a theme is set, it
 * tints the card background and the call-to-action button with a colour chosen by that theme's
 * position. A missing view raises NullPointerException with its resource name.
 */
package ads;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adview.NativeAdContainer;

import app.billing.DocumentType;

import app.databinding.AdCardBinding;

import com.pellezo.free.viewer.all.R;
import com.google.android.material.button.MaterialButton;
import com.openmediation.sdk.api.nativead.AdIconView;
import com.openmediation.sdk.api.nativead.MediaView;

import androidx.core.content.ContextCompat;

import app.ui.helpers.ActivityLauncher;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBindings;

public final class ThemedNativeAdView implements NativeAdPresenter.ViewFactory {
    /**
     * Replaced on every create(), so it refers to the most recently built card.
     */
    public AdCardBinding binding;
    /**
     * Must be set before create() for tinting to happen; while it is null, the card keeps its
     * layout colours.
     */
    public DocumentType theme;
    @NotNull
    public final Activity activity;

    public ThemedNativeAdView(@NotNull Activity activity) {
        this.activity = activity;
    }

    @Override
    @NotNull
    public NativeAdContainer create() {
        Activity activity = this.activity;
        View rootView = activity.getLayoutInflater().inflate(R.layout.hq, null, false);
        // id2 tracks the view being looked up, so the exception at the end names whichever lookup
        // failed.
        int id2 = R.id.b9;
        AdIconView adIconView = (AdIconView) ViewBindings.findChildViewById(rootView, id2);
        if (adIconView != null) {
            id2 = R.id.bb;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id2);
            if (actionButton != null) {
                id2 = R.id.bc;
                TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id2);
                if (descText != null) {
                    id2 = R.id.bf;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id2);
                    if (titleText != null) {
                        id2 = R.id.bg;
                        MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id2);
                        if (mediaView != null) {
                            id2 = R.id.i_;
                            // The cards i_ and ib and the constraint layout xg only have to exist;
                            // they are not bound.
                            if ((CardView) ViewBindings.findChildViewById(rootView, id2) != null) {
                                id2 = R.id.ib;
                                if ((CardView) ViewBindings.findChildViewById(rootView, id2) != null) {
                                    id2 = R.id.xg;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id2) != null) {
                                        id2 = R.id.a4d;
                                        // The ad flag here is an AppCompatTextView, so a4d must be
                                        // that type in layout hq.
                                        AppCompatTextView adFlag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id2);
                                        if (adFlag != null) {
                                            // The root cast requires layout hq to have a
                                            // RelativeLayout root.
                                            RelativeLayout rootLayout2 = (RelativeLayout) rootView;
                                            // Keeping the binding lets the theming step below
                                            // reach the root layout and button directly.
                                            this.binding = new AdCardBinding(rootLayout2, adIconView, actionButton, descText, titleText, mediaView, adFlag);

                                            NativeAdContainer nativeAdView = new NativeAdContainer(activity);
                                            nativeAdView.addView(rootLayout2);
                                            nativeAdView.setTitleView(titleText);
                                            nativeAdView.setDescView(descText);
                                            nativeAdView.setAdIconView(adIconView);
                                            nativeAdView.setCallToActionView(actionButton);
                                            nativeAdView.setMediaView(mediaView);
                                            nativeAdView.setAdFlagView(adFlag);

                                            // binding was assigned just above, so in practice the
                                            // theming step depends only on whether theme is set.
                                            AdCardBinding cardBinding = this.binding;
                                            if (cardBinding != null) {
                                                DocumentType themeEnum = this.theme;
                                                if (themeEnum != null) {

                                                    int colorRes;
                                                    // ordinal() + 1 picks the colour. Example: the first
                                                    // constant (ordinal 0) gives case 1 and colour c2,
                                                    // the second gives bx, the third gives bz, and the
                                                    // fourth and any later constants fall through to by.
                                                    switch (themeEnum.ordinal() + 1) {
                                                        case 1:
                                                            colorRes = R.color.c2;
                                                            break;
                                                        case 2:
                                                            colorRes = R.color.bx;
                                                            break;
                                                        case 3:
                                                            colorRes = R.color.bz;
                                                            break;
                                                        default:
                                                            colorRes = R.color.by;
                                                            break;
                                                    }
                                                    // The same resolved colour fills the root background
                                                    // and tints the button, so the two always match.
                                                    int color = ContextCompat.getColor(activity, colorRes);
                                                    cardBinding.rootLayout.setBackgroundColor(color);
                                                    cardBinding.actionButton.setBackgroundTintList(ColorStateList.valueOf(color));
                                                }
                                            }
                                            return nativeAdView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id becomes a readable name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
