package com.anythink.expressad.atsignalcommon.windvane; /** TEMPORARY placeholder until the TopOn stand-in lands. */ public final class h_2 { public static void a() {} }
