/*
 * Logs two AppsFlyer events for the current customer id. SIGN_UP is logged once the SDK is ready,
 * and DAY2_RETENTION when a call lands on the local day after sign-up. Each event has a volatile
 * flag mirrored by a persisted flag, so it is skipped after a restart, and an AtomicBoolean lock
 * so only one thread logs it at a time.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import conversion.ConversionData;
import identity.IdentityManager;
import util.ContextUtils;
import util.KeyValueStore;

public final class RetentionEvents {

    public static final String GUID_KEY = "GUID".toLowerCase(Locale.ENGLISH);

    public static volatile boolean sdkReady;
    public static volatile boolean sdkStarted;

    public static volatile ConversionData conversionData;

    public static volatile boolean signUpLogged = false;
    public static volatile boolean retentionLogged = false;

    public static final AtomicBoolean signUpLock = new AtomicBoolean(false);
    public static final AtomicBoolean retentionLock = new AtomicBoolean(false);

    public static boolean devKeyMissing = false;
    public static volatile boolean requestFailed = false;

    /* ============================= Public ================================= */

    public static void attempt(Context context) {
        // Nothing happens without a context, while the session is disabled or before an AppsFlyer
        // callback or start marks the SDK ready.
        if (context == null || AttributionManager.disabled || !sdkReady) return;

        Random random = SessionUtils.random;
        IdentityManager identity = IdentityManager.instance;
        if (TextUtils.isEmpty(identity.getCustomerId())) {
            return;
        }

        if (!signUpLogged && KeyValueStore.getFlag("QbQ0SxLa")) {
            signUpLogged = true;
        }

        if (!signUpLogged && signUpLock.compareAndSet(false, true)) {
            try {
                Context ctx = ContextUtils.getAppContext(context);
                HashMap<String, Object> params = new HashMap<>();
                params.put("deviceid", identity.getCustomerId());
                params.put(GUID_KEY, identity.getCustomerId());
                params.put("version", ContextUtils.getVersion(ctx));
                AppsFlyerLib.getInstance().logEvent(context, "SIGN_UP", params);
                // The sign-up time is stored for the retention check below; if logging throws, no
                // flag is set and a later call retries.
                KeyValueStore.putLong(System.currentTimeMillis(), "CIIrrEWR");
                KeyValueStore.setFlag("QbQ0SxLa");
                signUpLogged = true;
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                signUpLock.set(false);
            }
        }

        if (!sdkReady) return;

        if (!retentionLogged && KeyValueStore.getFlag("MdtX4T2a")) {
            retentionLogged = true;
        }

        if (!retentionLogged && retentionLock.compareAndSet(false, true)) {
            try {
                long signupTime = KeyValueStore.getLong("CIIrrEWR", 0L);
                long now = System.currentTimeMillis();
                // Days are counted in local standard time: with offset 0, sign-up at 100 days plus
                // 5 h and now at 101 days plus 1 h give days 100 and 101.
                long offset = TimeZone.getDefault().getRawOffset();
                long signupDay = (signupTime + offset) / 86400000L;
                long nowDay = (now + offset) / 86400000L;
                // Only a gap of exactly one day logs; a first call two or more days after sign-up,
                // or a missing sign-up time read as 0, does not.
                boolean isNextDay = (nowDay - signupDay) == 1;

                if (isNextDay) {
                    AppsFlyerLib instance = AppsFlyerLib.getInstance();
                    HashMap<String, Object> params1 = new HashMap<>();
                    Random random1 = SessionUtils.random;
                    IdentityManager identity1 = IdentityManager.instance;
                    params1.put("deviceid", identity1.getCustomerId());
                    params1.put(GUID_KEY, identity1.getCustomerId());
                    instance.logEvent(context, "DAY2_RETENTION", params1);
                    KeyValueStore.setFlag("MdtX4T2a");
                    retentionLogged = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                retentionLock.set(false);
            }
        }
    }
}
