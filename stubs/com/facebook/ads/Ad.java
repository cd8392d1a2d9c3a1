package com.facebook.ads;

/** Stand-in for Audience Network's Ad: the ad an event is about. */
public interface Ad {
}
