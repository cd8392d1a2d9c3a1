package billingconfig;

import billingresult.ApiResult;

/** How the billing module reaches the app's server to have a purchase checked. */
public interface ApiProvider {
    /** The server's answer to a check, or null when it can't be read. */
    ApiResult parse(String body);

    /** The check call for a purchase: its product id (the payload) and purchase token; null when it can't be made. */
    okhttp3.Call createCall(String param, String token);
}
