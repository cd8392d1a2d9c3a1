package com.tp.adx.sdk.bean;

/** Stand-in for TradPlus ADX's media info of a video ad; the app uses it as a type only. */
public class InnerAdMediaInfo {
}
