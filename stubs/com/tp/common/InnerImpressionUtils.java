package com.tp.common;

import android.graphics.Rect;
import android.view.View;

import com.tp.adx.sdk.bean.TPPayloadInfo;

/**
 * Stand-in for TradPlus ADX's impression rules. The stand-in payload carries no impression
 * settings, so the defaults hold: an impression counts on the first layout, after one visible
 * check, and a view counts as covered when no part of it is on screen.
 */
public final class InnerImpressionUtils {
    public static boolean isDefaultImpressionSetting(TPPayloadInfo payload) {
        return true;
    }

    public static boolean needViewVisible(TPPayloadInfo payload) {
        return true;
    }

    public static int getValidCount(TPPayloadInfo payload) {
        return 1;
    }

    public static boolean isCover(View view, TPPayloadInfo payload, int width, int height) {
        return !view.getGlobalVisibleRect(new Rect());
    }
}
