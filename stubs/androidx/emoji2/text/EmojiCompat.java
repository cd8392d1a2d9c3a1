package androidx.emoji2.text;

/**
 * Stand-in for the parts of AndroidX emoji2 that the app's merged DeferredAction reaches (their
 * real forms are package-private in emoji2, which this build does not use): the loader callback,
 * a = failed, b = loaded.
 */
public final class EmojiCompat {
    public interface MetadataRepoLoaderCallback {
        void a(Throwable throwable);

        void b(MetadataRepo repo);
    }
}
