/*
 * Names the two display formats, banner and native, that an ad's show report can give.
 */
package admodel;

/** The format a screen shows an ad in, written into the ad's show report. */
public enum AdFormat {
    BANNER,
    NATIVE,
}
