/*
 * A plain mutable holder of an int code and a String key, both public fields.
 */
package registry;

/**
 * One registered request key and its code, kept by InterstitialListener's registry role.
 */
public final class RequestRecord {
    public int code;
    public String key;
}
