package app.reader.annot;

/**
 * Contract for sign elements that can be activated, dismissed, refreshed and asked whether they
 * are active.
 */
public interface SignItem {
    boolean isActive();
    void activate();
    void dismiss();
    void refresh();
}
