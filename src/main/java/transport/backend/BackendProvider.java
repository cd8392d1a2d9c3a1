package transport.backend;

import androidx.annotation.Nullable;

/** Provider for {@link BackendFactory} */
public interface BackendProvider {
    /** Gets a backend associated with a name, null if none is associated. */
    @Nullable
    BackendFactory getBackend(String name);
}
