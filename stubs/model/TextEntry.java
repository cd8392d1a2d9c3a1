package model;

/** Stand-in for a library text entry reached only by the app's R8 outline helpers (MediaHelper). */
public final class TextEntry {
    public TextEntry(String text) {
    }
}
