package com.tp.adx.sdk.event;

import com.tp.adx.sdk.util.InnerLog;

/** Stand-in for TradPlus ADX's event reporter: events are written to the log, not sent. */
public class InnerSendEventMessage {
    public void sendShowEndAd(int code) {
        InnerLog.d("show end " + code);
    }

    public void sendCloseAd(int x, int y) {
        InnerLog.d("close ad " + x + "," + y);
    }

    public void sendUnClickable(float x, float y, String area, String mod) {
        InnerLog.d("unclickable " + area + " " + mod + " at " + x + "," + y);
    }
}
