package app.advertising;

import android.content.Context;

/**
 * Plain class: [subscription] and [ads-screens] complete it. CloudApi calls init when the user's
 * premium state changes, for the ads to follow it.
 */
public final class AdInitializer {
    public static void init(Context context) {
    }
}
