package com.anythink.core.api;

import java.util.List;

import adstandin.StandInAds;

/**
 * Stand-in for TopOn's ATSDKGlobalSetting. A custom-content review accepts a number that reaches
 * the stand-in eCPM and answers it back; anything else answers -1.
 */
public final class ATSDKGlobalSetting {
    private ATSDKGlobalSetting() {
    }

    public static ATCustomContentResult customContentReviewResult(List<ATCustomContentInfo> contents) {
        for (ATCustomContentInfo info : contents) {
            if (info.number != null && info.number >= StandInAds.ECPM) {
                return new ATCustomContentResult(info.number);
            }
        }
        return new ATCustomContentResult(-1.0);
    }
}
