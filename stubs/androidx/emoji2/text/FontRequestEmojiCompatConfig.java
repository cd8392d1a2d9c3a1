package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

/** Stand-in for emoji2's downloadable-font config (see EmojiCompat). */
public final class FontRequestEmojiCompatConfig {

    public static class FontProviderHelper {
    }

    /**
     * Loads the emoji font: a context, c helper, d lock, h callback; d() fetches the font, b()
     * releases what the fetch held.
     */
    public static class FontRequestMetadataLoader {
        public final Context a;
        public final FontProviderHelper c = new FontProviderHelper();
        public final Object d = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback h;
        private final FontsContractCompat.FontInfo font;

        public FontRequestMetadataLoader(Context context, FontsContractCompat.FontInfo font) {
            this.a = context;
            this.font = font;
        }

        public FontsContractCompat.FontInfo d() {
            return font;
        }

        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
