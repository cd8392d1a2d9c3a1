/*
 * Holds a single static flag, active, shared by the whole process.
 */
package app.scan.flow;

public final class ScanFlags {
    public static boolean active;
}
