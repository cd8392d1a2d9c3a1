package androidx.emoji2.text;

import java.nio.ByteBuffer;

/** Stand-in for emoji2's metadata reader (see EmojiCompat): a reads the font's metadata table. */
public final class MetadataListReader {
    public static Object a(ByteBuffer buffer) {
        return buffer.duplicate();
    }
}
