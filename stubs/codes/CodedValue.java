package codes;

/** Stand-in for a library value type reached only by the app's R8 outline helpers (ValueTables). */
public final class CodedValue {
    public CodedValue(int code, String text) {
    }
}
