package com.google.android.gms.internal.mlkit_common;

/** Stand-in for an ML Kit internal builder reached only by the app's R8 outline helpers: zza sets the code, zzb builds. */
public final class zzbj {
    private int code;

    public zzbj zza(int code) {
        this.code = code;
        return this;
    }

    public zzbn zzb() {
        return new zzbn(code);
    }
}
