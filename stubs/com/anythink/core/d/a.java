package com.anythink.core.d;

/** Stand-in for TopOn's (obfuscated) app strategy; the stand-in has no settings in it. */
public class a {
}
