package com.anythink.network.admob;

import com.anythink.core.api.ATBaseAdAdapter;

/** Stand-in for TopOn's AdMob Splash adapter; the stand-in never serves through it. */
public class AdmobATSplashAdapter extends ATBaseAdAdapter {
}
