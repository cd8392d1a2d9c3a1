package com.anythink.splashad.api;

/** Stand-in for TopOn's splash dismiss info; the stand-in has nothing to add. */
public class ATSplashAdExtraInfo {
}
