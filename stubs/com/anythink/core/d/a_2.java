package com.anythink.core.d; /** TEMPORARY placeholder until the TopOn stand-in lands. */ public final class a_2 {}
