/*
 * These are the only two constants, and neither carries any other data.
 */
package billingdata;

/** The kinds of Play product whose purchases are acknowledged: subscriptions, and one-time products that are not consumed. */
public enum ProductType {
    SUBS,
    INAPP_NON_CONSUME
}
