package dump;

/** Stand-in for a library name table reached only by the app's R8 outline helpers: lookup gives the name of a code. */
public interface Names {
    String lookup(int code);
}
