package com.anythink.core.api;

/** Stand-in for TopOn's download-confirm info; the stand-in never asks for a confirm. */
public class ATNetworkConfirmInfo {
}
