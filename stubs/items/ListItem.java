package items;

/** Stand-in for a library list item reached only by the app's R8 outline helpers (ValueTables). */
public final class ListItem {
}
