package ads.load;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the state of an ad.
 */
public interface AdListener2 {
    /**
     * Receives one AdState per call, annotated as non-null.
     */
    void onResult(@NotNull AdState adState);
}
