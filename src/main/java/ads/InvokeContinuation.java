/*
 * Suspension frame for AppState.runUpdate. When resumed, it stores the incoming value and calls
 * runUpdate again with itself, so the update can go on using the saved result and label.
 */
package ads;

import coroutines.Continuation2;

import org.jetbrains.annotations.NotNull;

import suspension.SuspendFrame;

public final class InvokeContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final AppState setState;

    public InvokeContinuation(AppState appState, Continuation2<? super InvokeContinuation> continuation2) {
        super((Continuation2) continuation2);
        setState = appState;
    }

    @Override
    public final Object invokeStep(@NotNull Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering runUpdate; the lower bits still hold the
        // saved step.
        this.label |= Integer.MIN_VALUE;
        return AppState.runUpdate(this.setState, null, this);
    }
}
