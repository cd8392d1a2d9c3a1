/*
 * Receives the outcome of an ad SDK initialization: success, or failure with a message.
 */
package ads.mediation;

public interface InitCallback {

    void onInitFailed(String message);

    void onInitSuccess();

}
