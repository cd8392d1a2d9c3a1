/*
 * Continuation frame for AdLoader.awaitLoad. On resume, l stores the value, sets the sign bit of
 * state and re-enters awaitLoad with this frame, so awaitLoad can continue from its saved state.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class DelegatedContinuation extends dl.c_2 {

    public AdLoader loader;

    public Object result;

    public int state;

    public final AdLoader owner;

    @Override
    public final Object l(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.awaitLoad(null, this);
    }

    public DelegatedContinuation(AdLoader owner, bl.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
}
