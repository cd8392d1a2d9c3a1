package docrender;

/**
 * Stand-in for the office engine's render listener: told of each change of the document's state
 * (DocumentControl.state: 2 while the pages are being read and laid out) and when the pages are
 * done.
 */
public interface RenderListener {
    void onFinished();

    void onStateChanged(byte state);
}
