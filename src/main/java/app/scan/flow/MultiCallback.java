/*
 * One class that serves as several unrelated callbacks, each interface method casting the shared
 * target to the type it needs. The roles are: a task continuation that counts down a latch, a
 * synchronization critical section, a relay for the ad SDK's init success, a handler for a
 * deferred Crashlytics native component, and activity-result handling. Only onActivityResult
 * switches on type: 0 handles a document scan result for a bottom sheet, 1 finishes a Google
 * sign-in, and every other value applies a PDF edit result. Each type must be paired with the
 * matching target, because a wrong pairing fails with ClassCastException only when the callback
 * fires.
 */
package app.scan.flow;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.widget.PdfEditHandleBar;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.tencent.mmkv.MMKV;
import com.tradplus.ads.open.TradPlusSdk;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.billing.Analytics;
import app.billing.MmkvHolder;
import ads.mediation.InitCallback;
import auth.GoogleSignInHandler;
import storage.MmkvInitializer;
import tasks.SchedulerTask;

public final class MultiCallback implements ActivityResultCallback, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, TradPlusSdk.TradPlusInitListener {
    /**
     * Used only by onActivityResult to pick a branch; the other callback methods ignore it.
     */
    public final int type;
    /**
     * Held as Object and cast inside each callback, so one instance can fill only the role its
     * target fits.
     */
    public final Object target;

    public MultiCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public Object then(Task task) {
        // Counting down lets a thread waiting on this latch continue once the task has completed;
        // the continuation itself yields null.
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = Utils.a;
        latch.countDown();
        return null;
    }

    @Override
    public Object execute() {
        ((Uploader) this.target).i.d();
        return null;
    }

    @Override
    public void onInitSuccess() {
        ((InitCallback) this.target).onInitSuccess();
    }

    @Override
    public void d(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) this.target;
        // Level 3 is Log.DEBUG; the message is written only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider is resolved here, once the deferred component is available, and the
        // component is passed to proxy.b.set.
        CrashlyticsNativeComponent component = (CrashlyticsNativeComponent) provider.get();
        proxy.b.set(component);
    }

    @Override
    public void onActivityResult(Object o) {
        switch (this.type) {
            case 0: {
                ActivityBottomSheet sheet = (ActivityBottomSheet) this.target;
                ActivityResult it = (ActivityResult) o;
                int resultCode = it.getResultCode();
                GmsDocumentScanningResult scanResult = GmsDocumentScanningResult.fromActivityResultIntent(it.getData());
                // The scan session is reset before any branch, so it is cleared on success,
                // failure and cancel alike.
                ScanSession.reset();
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; only an OK result carrying a
                // PDF uri takes the success path, which returns early.
                if (resultCode == -1) {
                    if (scanResult != null) {
                        String string = "";
                        Uri uri = null;
                        GmsDocumentScanningResult.Pdf pdf = scanResult.getPdf();
                        if (pdf != null) {
                            uri = pdf.getUri();
                        }
                        // Success needs both a parsed result and a PDF uri; a missing result or a
                        // missing PDF falls through to the convert_fail event.
                        if (uri != null) {
                            Analytics.logEvent("scan_file_to_pdf", "success");
                            // The scan source read here only feeds the scan_pdf_way event; a null
                            // read or any storage error leaves string as "", so the event is still
                            // logged.
                            String key = "KEY_LAST_SCAN_FROM";
                            try {
                                if (!TextUtils.isEmpty(key)) {
                                    if (MmkvHolder.mmkv == null) {
                                        synchronized (MmkvInitializer.class) {
                                            if (MmkvHolder.mmkv == null) {
                                                MmkvInitializer.initialize();
                                                MmkvHolder.mmkv = MMKV.i();
                                            }
                                            Unit unit3 = Unit.INSTANCE;
                                        }
                                    }
                                    MMKV mmkv = MmkvHolder.mmkv;
                                    if (mmkv != null) {
                                        String saved = mmkv.g(key, "");
                                        if (saved != null) {
                                            string = saved;
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                            }
                            Analytics.logEvent("scan_pdf_way", string);
                            // Only a file: uri names a local path that java.io.File can open;
                            // other schemes, or no scheme at all, skip the size check, and
                            // scanFileInfo is not refreshed.
                            if (kotlin.text.StringsKt.equals("file", uri.getScheme(), false)) {
                                File file = new File(uri.getPath());
                                // Checks the scanned file on a background coroutine
                                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FileSizeLoader(file, sheet, null));
                            }
                            // Posted to the main looper, so the task runs on the UI thread after
                            // this callback has returned.
                            new Handler(Looper.getMainLooper()).post(new SchedulerTask(1, sheet, uri));
                            return;
                        }
                    }
                    // Reached only when the result code is OK but no PDF uri came back.
                    Analytics.logEvent("scan_file_to_pdf", "convert_fail");
                }
                // Shows the toast for every outcome except a plain cancel: an OK result without a
                // PDF, or any code other than 0 and -1. A cancel (0) finishes silently.
                if (resultCode != 0) {
                    ToastUtils.showShort(sheet.activity.getString(R.string.f7));
                }
                // Every path that does not succeed ends the scan on the sheet.
                sheet.finishScan();
                return;
            }
            case 1: {
                GoogleSignInHandler googleSignInHandler = (GoogleSignInHandler) this.target;
                ActivityResult it = (ActivityResult) o;
                Unit unit = null;
                // A null result skips straight to the final failure call, with false.
                if (it != null) {
                    // Failures go to failureCallback with a flag: true for a result code other
                    // than OK or an ApiException with status 12501, and false for every other
                    // failure.
                    if (it.getResultCode() == -1) {
                        try {
                            GoogleSignInAccount account = (GoogleSignInAccount) GoogleSignIn.getSignedInAccountFromIntent(it.getData()).getResult(ApiException.class);
                            Unit accountUnit = null;
                            if (account != null) {
                                String idToken = account.getIdToken();
                                String id = account.getId();
                                // An account missing either its id or its id token counts as a
                                // failure; for example, id "123" with an empty token calls
                                // failureCallback(false), not onSignInSuccess.
                                if ((id == null || id.length() == 0) || (idToken == null || idToken.length() == 0)) {
                                    Function1 function1 = googleSignInHandler.failureCallback;
                                    if (function1 != null) {
                                        function1.invoke(Boolean.FALSE);
                                        accountUnit = Unit.INSTANCE;
                                    }
                                } else {
                                    Uri photoUrl = account.getPhotoUrl();
                                    // A missing photo url is passed as null; the other three
                                    // values are passed as read.
                                    googleSignInHandler.onSignInSuccess(account.getDisplayName(), photoUrl != null ? photoUrl.toString() : null, id, idToken);
                                    accountUnit = Unit.INSTANCE;
                                }
                            }
                            // A null account, or a rejected one when failureCallback is null,
                            // comes through here as a null accountUnit and reports false.
                            if (accountUnit != null) {
                                unit = accountUnit;
                            } else {
                                Function1 function12 = googleSignInHandler.failureCallback;
                                if (function12 != null) {
                                    function12.invoke(Boolean.FALSE);
                                    unit = Unit.INSTANCE;
                                }
                            }
                        } catch (ApiException e) {
                            e.printStackTrace();
                            Function1 function13 = googleSignInHandler.failureCallback;
                            if (function13 != null) {
                                // 12501: the user cancelled the sign-in
                                function13.invoke(e.getStatusCode() == 12501);
                                unit = Unit.INSTANCE;
                            }
                        }
                    } else {
                        Function1 function14 = googleSignInHandler.failureCallback;
                        if (function14 != null) {
                            function14.invoke(Boolean.TRUE);
                            unit = Unit.INSTANCE;
                        }
                    }
                    // unit becomes non-null once a callback has run, and stays null only when
                    // failureCallback is null. The fallback below then does nothing, so in
                    // practice it acts only for a null result.
                    if (unit != null) {
                        return;
                    }
                }
                Function1 function16 = googleSignInHandler.failureCallback;
                if (function16 != null) {
                    function16.invoke(Boolean.FALSE);
                    Unit unit9 = Unit.INSTANCE;
                }
                return;
            }
            default: {
                PdfEditHandleBar handleBar = (PdfEditHandleBar) this.target;
                ActivityResult it2 = (ActivityResult) o;
                Integer[] presetValues = PdfEditHandleBar.PRESET_VALUES;
                // Only an OK result applies the edit; any other code is ignored.
                if (it2.getResultCode() == -1) {
                    handleBar.applyEditResult();
                }
                return;
            }
        }
    }
}
