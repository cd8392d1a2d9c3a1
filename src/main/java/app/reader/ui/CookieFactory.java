package app.reader.ui;

import com.artifex.mupdf.fitz.Cookie;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Creates a new MuPDF {@link Cookie} on every call. */
public final class CookieFactory extends Lambda implements Function0 {
    /**
     * Shared instance, but each invoke still builds a fresh Cookie, so callers never get the same
     * one.
     */
    public static final CookieFactory INSTANCE = new CookieFactory();

    public CookieFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Cookie();
    }
}
