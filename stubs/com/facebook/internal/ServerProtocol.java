package com.facebook.internal;

/** Stand-in for the Facebook SDK's server names: b() is the Graph API's base URL. */
public final class ServerProtocol {
    public static String b() {
        return "https://graph.facebook.com";
    }
}
