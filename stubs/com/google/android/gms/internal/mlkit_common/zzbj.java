package com.google.android.gms.internal.mlkit_common;

/** Stand-in for an ML Kit internal builder reached only by the app's R8 outline helpers: zzb builds. */
public final class zzbj {
    public zzbj zza(int code) {
        return this;
    }

    public zzbn zzb() {
        return new zzbn();
    }
}
