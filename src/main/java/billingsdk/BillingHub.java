/*
 * One shared instance holds the module's settings, the Play client wrapper, the loaded product
 * details and the executor for server checks. purchase turns a product id into a PurchaseFlowTask
 * on that client's connection.
 */
package billingsdk;

import android.content.Context;

import com.android.billingclient.api.ProductDetails;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import billingconfig.ApiProvider;
import billingconfig.DeviceInfoProvider;
import callbacks.UnitLoadListener;

/**
 * The billing module's settings (BillingManager.init puts them in) and its Play client. products
 * are the product details the last product queries brought (see model.GroupLoader), by product id.
 */
public final class BillingHub {
    public static final BillingHub instance = new BillingHub();

    public final BillingClientWrapper client = new BillingClientWrapper();
    /**
     * Keyed by product id; purchase looks up its product here.
     */
    public final Map<String, ProductDetails> products = new ConcurrentHashMap<>();
    /** Runs the server checks, off the main thread. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Context context;
    public ApiProvider apiProvider;
    public DeviceInfoProvider infoProvider;
    public String appVersion;
    public String userToken;
    public String checkPath;
    public String serverUrl;
    public String apiKey;
    public boolean debugMode;
    public long userId;

    /** Opens Play's purchase flow for a loaded product from the screen in front; listener hears how it ends. */
    public void purchase(String productId, UnitLoadListener listener) {
        // The screen and the product details are captured now, when purchase is called, not when
        // the task later runs after set-up.
        client.connection.execute(new PurchaseFlowTask(AppContextHolder.resumed, products.get(productId), listener));
    }
}
