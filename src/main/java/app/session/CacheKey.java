/*
 * Lookup key pairing a PendingRequests target with an offset; equality and hash use only these
 * two, so the mutable items list can change without moving the key. For example, offset 2 with a
 * target hash of 5 gives 67.
 */
package app.session;

import java.util.List;

public final class CacheKey {

    public final long offset;

    public final PendingRequests target;
    public List items;

    public CacheKey(PendingRequests target, long offset) {
        this.offset = offset;
        this.target = target;
        this.items = null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || CacheKey.class != object.getClass()) return false;
        final CacheKey cacheKey = (CacheKey) object;
        return this.offset == cacheKey.offset && this.target.equals(cacheKey.target);
    }

    @Override
    public final int hashCode() {
        long result = offset;
        result = 31 * result + target.hashCode();
        return (int) result;
    }
}
