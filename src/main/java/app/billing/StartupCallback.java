package app.billing;

import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import deeplink.DeepLinkFlow;
import kotlin.Unit;
import storage.MmkvInitializer;

/**
 * One object serves several callback interfaces. In e, type picks the branch.
 */
public final class StartupCallback implements com.facebook.applinks.b_2.a_2, com.facebook.internal.m_2.a_2, pb.a_2.a_3,
        Continuation {
    public final int type;

    @Override
    public final void a(com.facebook.applinks.b_2 data) {
        Unit unit = null;
        Uri uri;
        if (data != null) {
            uri = data.a;
        } else {
            uri = null;
        }
        try {
            if (uri != null) {
                Iterable queryParameterNames = uri.getQueryParameterNames();
                if (queryParameterNames != null) {
                    for (String name : (Iterable<String>) queryParameterNames) {
                        if (kotlin.text.o_2.f("route", name)) {
                            String queryParameter = uri.getQueryParameter(name);
                            String route;
                            String trimmed;
                            if (queryParameter != null && (trimmed = kotlin.text.s_2.J(queryParameter).toString()) != null) {
                                // Locale.ENGLISH keeps the case mapping the same on every device
                                // locale, for example under Turkish dotted and dotless i.
                                route = trimmed.toLowerCase(Locale.ENGLISH);
                            } else {
                                route = null;
                            }
                            if (route == null || route.length() == 0) {
                                continue;
                            }
                            // Persist the route parameter
                            if (!TextUtils.isEmpty("key_dlink_link")) {
                                try {
                                    if (KeyValueStore.store == null) {
                                        synchronized (MmkvInitializer.class) {
                                            if (KeyValueStore.store == null) {
                                                MmkvInitializer.initialize();
                                                KeyValueStore.store = MMKV.i();
                                            }
                                        }
                                    }
                                    MMKV store = KeyValueStore.store;
                                    if (store != null) {
                                        store.m("key_dlink_link", route);
                                    }
                                } catch (Throwable t) {
                                }
                            }
                            DeepLinkFlow.start();
                        }
                    }
                    // Set once the parameters were walked, even if none matched. linkFetchStarted
                    // then stays set.
                    unit = Unit.INSTANCE;
                }
            }
            if (unit == null) {
                RemoteConfigLoader.linkFetchStarted.set(false);
            }
        } catch (Throwable t) {
            RemoteConfigLoader.linkFetchStarted.set(false);
        }
    }

    @Override
    public final void e(boolean granted) {
        switch (type) {
            case 1:
                {
                    z7.x_2 sdk = z7.x_2.a;
                    if (granted) {
                        int flag = com.facebook.appevents.q_2.a;
                        if (!r8.a_2.b(com.facebook.appevents.q_2.class)) {
                            try {
                                com.facebook.appevents.p_2 listener = new com.facebook.appevents.p_2();
                                com.facebook.internal.r_2.f.add(listener);
                                com.facebook.internal.r_2.d();
                            } catch (Throwable t) {
                                r8.a_2.a(com.facebook.appevents.q_2.class, t);
                            }
                        }
                    }
                    return;
                }
            case 2:
                if (granted) {
                    i8.c_2 manager = i8.c_2.a;
                    if (!r8.a_2.b(i8.c_2.class)) {
                        try {
                            com.facebook.appevents.b_2 task = new com.facebook.appevents.b_2(2);
                            com.facebook.internal.h0_2 utility = com.facebook.internal.h0_2.a;
                            try {
                                z7.x_2.d().execute(task);
                            } catch (Exception e) {
                            }
                        } catch (Throwable t) {
                            r8.a_2.a(i8.c_2.class, t);
                        }
                    }
                }
                return;
            case 3:
                {
                    h8.d_2 manager = h8.d_2.a;
                    if (granted) {
                        c8.b_2 target = c8.b_2.a;
                        if (!r8.a_2.b(c8.b_2.class)) {
                            try {
                                c8.b_2.f.set(true);
                            } catch (Throwable t) {
                                r8.a_2.a(c8.b_2.class, t);
                            }
                        }
                    } else {
                        c8.b_2 target = c8.b_2.a;
                        if (!r8.a_2.b(c8.b_2.class)) {
                            try {
                                c8.b_2.f.set(false);
                            } catch (Throwable t) {
                                r8.a_2.a(c8.b_2.class, t);
                            }
                        }
                    }
                    return;
                }
            default:
                if (granted) {
                    AtomicBoolean enabledFlag = p8.d_2.a;
                    Class<p8.d_2> target = p8.d_2.class;
                    synchronized (target) {
                        if (!r8.a_2.b(target)) {
                            try {
                                // getAndSet makes this branch run once; every later grant returns
                                // here.
                                if (p8.d_2.a.getAndSet(true)) {
                                    return;
                                }
                                z7.x_2 sdk = z7.x_2.a;
                                if (z7.s0_2.c()) {
                                    p8.d_2.a();
                                }
                                int state = p8.a_2.a;
                                if (r8.a_2.b(p8.a_2.class)) {
                                    return;
                                }
                                try {
                                    // Starts at once, then repeats 500 ms after each run ends.
                                    p8.a_2.b.scheduleWithFixedDelay(p8.a_2.d, 0L, 500, TimeUnit.MILLISECONDS);
                                } catch (Throwable t) {
                                    r8.a_2.a(p8.a_2.class, t);
                                }
                            } catch (Throwable t) {
                                r8.a_2.a(target, t);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        Object result = com.google.firebase.messaging.k_2.c;
        return -1;
    }

    public StartupCallback(int type) {
        this.type = type;
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        return pb.a_2.g(jsonReader);
    }
}
