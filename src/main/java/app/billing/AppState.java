package app.billing;

/**
 * App-wide values of the start path. defaultOpenUri is the document the set-default flow opens
 * through the system; when the splash receives it back, this app was chosen as the default.
 */
public final class AppState {
    public static final AppState instance = new AppState();

    public static final String defaultOpenUri = "content://com.pellezo.free.viewer.all.fileprovider/demo/default_open.pdf";
}
