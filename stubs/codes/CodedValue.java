package codes;

/** Stand-in for a library value type reached only by the app's R8 outline helpers (ValueTables): a code and its text. */
public final class CodedValue {
    public final int code;
    public final String text;

    public CodedValue(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
