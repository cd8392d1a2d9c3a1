package com.google.android.gms.internal.mlkit_common;

/** Stand-in for an ML Kit internal value (see zzbj). */
public final class zzbn {
    zzbn() {
    }
}
