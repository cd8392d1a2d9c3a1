package com.anythink.core.api;

/** Stand-in for TopOn's custom-content item: a text or a number, with extra data; it keeps the number. */
public class ATCustomContentInfo {
    public final Double number;

    public ATCustomContentInfo(String text, Object extra) {
        this.number = null;
    }

    public ATCustomContentInfo(double number, Object extra) {
        this.number = number;
    }
}
