package com.tp.adx.open;

import android.content.Context;
import android.widget.FrameLayout;

import com.iab.omid.library.tradplus.adsession.AdSession;
import com.iab.omid.library.tradplus.adsession.media.MediaEvents;

/** Stand-in for TradPlus ADX's video view; it keeps the measurement session it is given. */
public class TPInnerMediaView extends FrameLayout {
    private AdSession adSession;
    private MediaEvents mediaEvents;

    public TPInnerMediaView(Context context) {
        super(context);
    }

    public void setMediaEvent(AdSession adSession, MediaEvents mediaEvents) {
        this.adSession = adSession;
        this.mediaEvents = mediaEvents;
    }
}
