/*
 * Carries a backend reply as a non-zero status code and a wait time before the next request, with
 * equality, hash and a readable form over both values.
 */
package transport.backend;

import app.session.TextUtil;

import util.IntEnums;

public final class BackendResponse extends BackendResponseBase {
    public final int status;
    public final long nextRequestWaitMillis;

    @Override
    public final String toString() {
        return TextUtil.concat(new StringBuilder("BackendResponse{status=").append(TextUtil.statusName(status))
                .append(", nextRequestWaitMillis="), nextRequestWaitMillis, "}");
    }

    /**
     * A zero status counts as missing and is rejected, so every instance holds a non-zero status.
     */
    public BackendResponse(int status, long nextRequestWaitMillis) {
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Time to wait till next request. */
    @Override
    public final long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public final int getStatus() {
        return status;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponseBase) {
            BackendResponseBase other = (BackendResponseBase) o;
            return IntEnums.equal(status, other.getStatus())
                    && nextRequestWaitMillis == other.getNextRequestWaitMillis();
        }
        return false;
    }

    /**
     * The long wait is folded to an int by XOR of its high and low halves; for example 2^32 + 5
     * gives (2^32 + 5) ^ 1, whose low 32 bits are 4.
     */
    @Override
    public final int hashCode() {
        int h = (IntEnums.hash(status) ^ 0xf4243) * 1000003;
        long wait = nextRequestWaitMillis;
        return h ^ (int) (wait ^ wait >>> 32);
    }
}
