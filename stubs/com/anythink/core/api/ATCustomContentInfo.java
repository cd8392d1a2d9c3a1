package com.anythink.core.api;

/** Stand-in for TopOn's custom-content item: a text or a number, with extra data. */
public class ATCustomContentInfo {
    public final String text;
    public final Double number;
    public final Object extra;

    public ATCustomContentInfo(String text, Object extra) {
        this.text = text;
        this.number = null;
        this.extra = extra;
    }

    public ATCustomContentInfo(double number, Object extra) {
        this.text = null;
        this.number = number;
        this.extra = extra;
    }
}
