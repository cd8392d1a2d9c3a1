/*
 * code defaults to 0, so a result whose parser never sets it counts as accepted.
 */
package billingresult;

/** The server's answer to a purchase check: code 0 accepted, anything else refused. */
public final class ApiResult {
    public int code;
}
