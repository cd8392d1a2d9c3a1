/*
 * AcknowledgeTask calls exactly one of the two per task, on the main thread.
 */
package callbacks;

/** The outcome of one billing step (a purchase checked and acknowledged): success or an error code. */
public interface LoadListener {
    void onError(int code);

    void onSuccess();
}
