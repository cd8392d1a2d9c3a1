package com.tp.vast;

/** Stand-in for TradPlus's VAST tracker: the tracking address. */
public class VastTracker {
    private final String content;

    public VastTracker(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
