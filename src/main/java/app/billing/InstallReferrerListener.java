/*
 * Handles the Play install referrer connection callback: on a successful setup it reads the
 * referrer string, stores it under KEY_INSTALL_REFERRER in the default MMKV instance and closes
 * the connection.
 */
package app.billing;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.tencent.mmkv.MMKV;

import storage.MmkvInitializer;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;

    public InstallReferrerListener(InstallReferrerClient client) {
        this.client = client;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int state) {
        // 0 is the library's OK response; for any other state nothing is read and the connection
        // is left as it is.
        if (state == 0) {
            try {
                String referrer = this.client.getInstallReferrer().getInstallReferrer();
                if (!TextUtils.isEmpty("KEY_INSTALL_REFERRER")) {
                    // Storage failures are swallowed here, so the outer catch only sees errors
                    // from reading the referrer.
                    try {
                        // Open the default MMKV instance on first use before storing the referrer
                        if (MmkvHolder.mmkv == null) {
                            synchronized (MmkvInitializer.class) {
                                if (MmkvHolder.mmkv == null) {
                                    MmkvInitializer.initialize();
                                    MmkvHolder.mmkv = MMKV.defaultMMKV();
                                }
                            }
                        }
                        MMKV mmkv = MmkvHolder.mmkv;
                        if (mmkv != null) {
                            mmkv.m("KEY_INSTALL_REFERRER", referrer);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Runs after both the success path and the caught-failure path, so the client is
            // released once setup has succeeded.
            this.client.endConnection();
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }
}
