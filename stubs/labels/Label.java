package labels;

/** Stand-in for a library label type reached only by the app's R8 outline helpers (ValueTables). */
public final class Label {
    public Label(String name) {
    }
}
