/*
 * Handles the end of a remote-config fetch. Whichever way the fetch went, it marks a report flag
 * in the key-value store. On success it copies three remote values into MMKV, each in its own try
 * block so a bad value does not stop the others. Number values are trimmed and parsed as ints, and
 * the country string is written only when it is non-empty. The finally block clears the loader's
 * in-flight flag so a later fetchRemoteConfig call can run again.
 */
package app.billing;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tencent.mmkv.MMKV;

import bus.EventBus;

public final class RemoteConfigFetchListener implements OnCompleteListener {

    public final FirebaseRemoteConfig config;

    public RemoteConfigFetchListener(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public final void onComplete(Task task) {
        FirebaseRemoteConfig remoteConfig = config;
        try {
            if (!task.isSuccessful()) {
                // The report flag is set on both outcomes, and it is written only when it is not
                // already true.
                if (!MmkvHolder.getBoolean("KEY_REMOTE_CONFIG_REPORT", false)) {
                    MmkvHolder.putBoolean("KEY_REMOTE_CONFIG_REPORT", true);
                }
            } else {
                if (!MmkvHolder.getBoolean("KEY_REMOTE_CONFIG_REPORT", false)) {
                    MmkvHolder.putBoolean("KEY_REMOTE_CONFIG_REPORT", true);
                }
                try {
                    // A missing or non-numeric value makes parseInt throw, and the outer catch
                    // swallows it, so neither the store call nor the event below happens.
                    int i = Integer.parseInt(kotlin.text.StringsKt.trim(remoteConfig.getString("filelist_num")).toString());
                    String str = "key_remote_file_l";
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            // open the default MMKV store on first use
                            if (MmkvHolder.mmkv == null) {
                                // Double-checked locking on the initializer class lets one thread
                                // do the setup; the inner check covers a thread that was waiting
                                // on the lock while another finished it.
                                synchronized (storage.MmkvInitializer.class) {
                                    if (MmkvHolder.mmkv == null) {
                                        storage.MmkvInitializer.initialize();
                                        MmkvHolder.mmkv = MMKV.i();
                                    }
                                }
                            }
                            MMKV mMKV = MmkvHolder.mmkv;
                            if (mMKV != null) {
                                mMKV.k(i, str);
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    // Posted only after the value parses, keyed by the event class name, and
                    // skipped when the bus is null.
                    events.ScanFlowEvent event = new events.ScanFlowEvent();
                    EventBus.Store bus = EventBus.get();
                    if (bus != null) {
                        bus.post(event, events.ScanFlowEvent.class.getName());
                    }
                } catch (Throwable unused) {
                }

                try {
                    // Same parse-then-store pattern as above, but with no event and no inner
                    // catch, so a store failure lands in this block's catch.
                    int i = Integer.parseInt(kotlin.text.StringsKt.trim(remoteConfig.getString("interstitial_ad_cool_time")).toString());
                    String str = "key_remote_cooling";
                    if (!TextUtils.isEmpty(str)) {
                        if (MmkvHolder.mmkv == null) {
                            synchronized (storage.MmkvInitializer.class) {
                                if (MmkvHolder.mmkv == null) {
                                    storage.MmkvInitializer.initialize();
                                    MmkvHolder.mmkv = MMKV.i();
                                }
                            }
                        }
                        MMKV mMKV = MmkvHolder.mmkv;
                        if (mMKV != null) {
                            mMKV.k(i, str);
                        }
                    }
                } catch (Throwable unused) {
                }

                try {
                    String str1 = kotlin.text.StringsKt.trim(remoteConfig.getString("user_country")).toString();
                    int i = 0;
                    // If the value is empty after trimming, the stored country is left as it was.
                    if (str1.length() > 0) {
                        i = 1;
                    }
                    if (i != 0) {
                        String str = "key_fr_user_country";
                        if (!TextUtils.isEmpty(str)) {
                            if (MmkvHolder.mmkv == null) {
                                synchronized (storage.MmkvInitializer.class) {
                                    if (MmkvHolder.mmkv == null) {
                                        storage.MmkvInitializer.initialize();
                                        MmkvHolder.mmkv = MMKV.i();
                                    }
                                }
                            }
                            MMKV mMKV = MmkvHolder.mmkv;
                            if (mMKV != null) {
                                mMKV.m(str, str1);
                            }
                        }
                    }
                } catch (Throwable unused) {
                }
            }
        } finally {
            // Runs even if a throw escapes the success branch, so the flag is not left stuck at
            // true.
            RemoteConfigLoader.configFetching.set(false);
        }
    }
}
