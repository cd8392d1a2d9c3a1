package com.anythink.core.api;

/** Stand-in for TopOn's custom-content review result. */
public class ATCustomContentResult {
    private final double customContentDouble;

    public ATCustomContentResult(double customContentDouble) {
        this.customContentDouble = customContentDouble;
    }

    public double getCustomContentDouble() {
        return customContentDouble;
    }
}
