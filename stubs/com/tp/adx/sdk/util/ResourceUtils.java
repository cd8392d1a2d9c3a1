package com.tp.adx.sdk.util;

import android.content.Context;

/** Stand-in for TradPlus ADX's resource util: ids looked up by name in the app's resources. */
public final class ResourceUtils {
    public static int getDrawableByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getLayoutIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
