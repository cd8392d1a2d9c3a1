/*
 * Only a holder: Pending has one untyped public field, and the outer class cannot be instantiated.
 */
package helpers;

/**
 * Activity results that are waited for.
 */
public final class ActivityResultHandler {
    private ActivityResultHandler() {
    }

    /** One awaited result: the callback (a Function1 taking the ActivityResult) until it arrives. */
    public static final class Pending {
        public Object callback;
    }
}
