package androidx.emoji2.text;

import android.graphics.Typeface;

/** Stand-in for emoji2's metadata repository (see EmojiCompat): the emoji font and its metadata. */
public final class MetadataRepo {
    public final Typeface typeface;
    public final Object metadata;

    public MetadataRepo(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
