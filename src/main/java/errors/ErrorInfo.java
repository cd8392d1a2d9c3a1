/*
 * Pairs a code with its message in public final fields, set only by the constructor.
 */
package errors;

/**
 * An ad error: the mediation's code (such as -10004 for a load time-out) or the network's, and its
 * message.
 */
public final class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
