/*
 * Four String getters that the billing module reads for a purchase check's report.
 */
package billingconfig;

/** The device and app details the billing module reports with a purchase check. */
public interface DeviceInfoProvider {
    String getDeviceId();

    String getDeviceToken();

    String getLanguage();

    String getAppVersion();
}
