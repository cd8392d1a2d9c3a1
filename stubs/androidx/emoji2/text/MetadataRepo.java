package androidx.emoji2.text;

import android.graphics.Typeface;

/**
 * Stand-in for emoji2's metadata repository (see EmojiCompat), made from the emoji font and its
 * metadata.
 */
public final class MetadataRepo {
    public MetadataRepo(Typeface typeface, Object metadata) {
    }
}
