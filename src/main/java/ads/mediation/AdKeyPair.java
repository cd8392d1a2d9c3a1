/*
 * Immutable key and value pair; the one constructor always sets the third field, extra, to an
 * empty string.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class AdKeyPair {
    public final String key;

    public final String value;

    public final String extra;

    public AdKeyPair(@NotNull String key, @NotNull String value) {
        this.key = key;
        this.value = value;
        this.extra = "";
    }

}
