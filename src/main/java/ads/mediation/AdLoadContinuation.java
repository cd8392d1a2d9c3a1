/*
 * Resume state for a suspending load run by AdMediator. It keeps the values the load needs across
 * suspension points, such as the candidate and rejected lists, the current ad item and mediator
 * references. When resumed, it stores the result and calls back into the host's continueLoad with
 * itself.
 */
package ads.mediation;

import continuation.Continuation2;
import model.AdItem;
import suspending.ContinuationImpl;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AdLoadContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final AdMediator host;
    public ArrayList candidates;
    public ArrayList rejected;
    public AdItem adInfo;
    public AdMediator mediator;
    public AdMediator loader;

    public AdLoadContinuation(AdMediator host, Continuation2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the top bit of the flags as a resume marker before handing this object back to
        // continueLoad.
        this.suspendFlags |= Integer.MIN_VALUE;
        return host.continueLoad(this);
    }
}
