/*
 * One method, cancel, lets a view stop the page rendering it has pending.
 */
package pdfview;

/** A page view whose pending rendering can be cancelled. */
public interface CancellableView {
    void cancel();
}
