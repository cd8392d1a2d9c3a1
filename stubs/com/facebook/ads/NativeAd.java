package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Audience Network's native ad. After registerViewForInteraction the media view shows
 * the word "Ad", the ad view being on screen is the impression, and a tap on a clickable view is a
 * click.
 */
public final class NativeAd extends NativeAdBase {
    private final List<View> registered = new ArrayList<>();
    private MediaView media;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        media = mediaView;
        // A fixed "Ad" label stands in for the downloaded media, and iconView is left untouched,
        // unlike Audience Network.
        TextView text = new TextView(mediaView.getContext());
        text.setText("Ad");
        mediaView.addView(text);
        for (View v : clickableViews) {
            v.setOnClickListener(x -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            registered.add(v);
        }
        AdActivity.whenShown(view, () -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }

    @Override
    public void unregisterView() {
        for (View v : registered) {
            v.setOnClickListener(null);
        }
        registered.clear();
        if (media != null) {
            media.removeAllViews();
            media = null;
        }
    }
}
