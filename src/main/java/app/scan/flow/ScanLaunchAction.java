/*
 * Launches the document scanner from the IntentSender it is given, using the bottom sheet's
 * scanLauncher, and logs success. If launching throws, it logs the failure, resets the scan
 * session, shows a toast and finishes the scan on the sheet.
 */
package app.scan.flow;

import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;

import com.blankj.utilcode.util.ToastUtils;
import com.pellezo.free.viewer.all.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.billing.Analytics;

public final class ScanLaunchAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final ActivityBottomSheet activity;

    @Override
    public final Object invoke(Object obj) {
        IntentSender sender = (IntentSender) obj;
        ActivityBottomSheet activityBottomSheet = this.activity;
        try {
            activityBottomSheet.scanLauncher.launch(new IntentSenderRequest.Builder(sender).build());
            // Logged only if launch returned without throwing.
            Analytics.logEvent("scan_button_API_use", "success");
        } catch (Throwable th) {
            Analytics.logEvent("scan_button_API_use", "fail,launchError");
            // The failure path does the same cleanup as a failed scan result: reset, toast, then
            // finishScan.
            ScanSession.reset();
            ToastUtils.showShort(activityBottomSheet.activity.getString(R.string.f7));
            activityBottomSheet.finishScan();
        }
        return Unit.INSTANCE;
    }

    public ScanLaunchAction(ActivityBottomSheet activityBottomSheet) {
        super(1);
        this.activity = activityBottomSheet;
    }
}
