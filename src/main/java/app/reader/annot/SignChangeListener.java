package app.reader.annot;

/**
 * Contract for components that accept a SignListener through setChangeListener.
 */
public interface SignChangeListener {
    void setChangeListener(SignListener listener);
}
