package com.mbridge.msdk.video.bt.component;

/** Stand-in for a Mintegral internal video component callback: told of an error message for an object. */
public interface a {
    void a(Object o, String message);
}
