package com.tp.vast;

import java.net.URL;

/** Stand-in for TradPlus's VAST viewability vendor (an OMID verification script). */
public class ViewabilityVendor {
    private final String vendorKey;
    private final URL javascriptResourceUrl;
    private final String verificationParameters;

    public ViewabilityVendor(String vendorKey, URL javascriptResourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.javascriptResourceUrl = javascriptResourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public URL getJavascriptResourceUrl() {
        return javascriptResourceUrl;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }
}
