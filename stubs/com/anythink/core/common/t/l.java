package com.anythink.core.common.t;

import android.content.Context;

/** Stand-in for TopOn's (obfuscated) resource util: a looks up a resource id by name and type. */
public final class l {
    public static int a(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
