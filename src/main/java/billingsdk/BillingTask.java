/*
 * For each task, a Connection calls exactly one of run and fail.
 */
package billingsdk;

/** A step that needs the connection to Play: run once it is set up, or fail with Play's code when it can't be. */
public interface BillingTask {
    void run(BillingClientWrapper.Connection connection);

    void fail(int code);
}
