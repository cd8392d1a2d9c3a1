package com.anythink.core.d; /** TEMPORARY placeholder until the TopOn stand-in lands. */ public final class b_2 { public a_2 b(String s) { return null; } }
