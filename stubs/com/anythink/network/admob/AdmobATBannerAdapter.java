package com.anythink.network.admob;

import com.anythink.core.api.ATBaseAdAdapter;

/** Stand-in for TopOn's AdMob Banner adapter; the stand-in never serves through it. */
public class AdmobATBannerAdapter extends ATBaseAdAdapter {
}
