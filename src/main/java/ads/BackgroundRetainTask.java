/*
 * Runnable that, when run, sends the BackgroundRetain trigger to the shared StateController with
 * no payload.
 */
package ads;

public final class BackgroundRetainTask implements Runnable {

    @Override
    public final void run() {
        StateController.updateState(StateController.INSTANCE, AppState.Trigger.BackgroundRetain, null, 2);
    }
}
