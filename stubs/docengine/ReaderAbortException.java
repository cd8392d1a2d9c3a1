package docengine;

/**
 * Stand-in for the office engine's abort signal: a frame that gets it through onError closes the
 * reader without an error dialog. This stand-in has no abort control or password prompt, so it
 * never raises it; failures to read a document reach onError as the exception itself.
 */
public class ReaderAbortException extends RuntimeException {
}
