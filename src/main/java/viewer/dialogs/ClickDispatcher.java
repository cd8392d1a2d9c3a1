/*
 * One click listener shared by several screens. The kind code chooses what the target object is
 * cast to and what the click does: dismiss, finish, share, open settings, or calls into other
 * classes. A kind paired with a target of a different type throws ClassCastException only when the
 * click happens.
 */
package viewer.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.billing.Analytics;
import util.ShareHelper;

import com.pellezo.free.viewer.ui.other.NativeAdOpenActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;
import com.pellezo.free.viewer.ui.search.DocSearchActivity;
import com.pellezo.free.viewer.ui.setting.SettingActivity;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tradplus.crosspro.ui.ApkConfirmDialogCNActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must agree with the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:  // ViewSettingDialogFragment
                ViewSettingDialogFragment dialog = (ViewSettingDialogFragment) target;
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                dialog.dismissAllowingStateLoss();
                break;
            case 1:  // NativeAdOpenActivity
                NativeAdOpenActivity adActivity = (NativeAdOpenActivity) target;
                adActivity.finish();
                break;
            case 2:  // PDFReaderActivity
                PDFReaderActivity readerActivity = (PDFReaderActivity) target;
                // The analytics event is logged only when shareFile reports success.
                if (ShareHelper.shareFile(readerActivity, readerActivity.fileUri)) {
                    Analytics.logEvent("use_share_file", "PDF");
                }
                break;
            case 3:  // DocSearchActivity
                DocSearchActivity searchActivity = (DocSearchActivity) target;
                searchActivity.finish();
                break;
            case 4:  // HomeToolsLayout
                // Any Context works for this kind. It both starts the settings screen and serves
                // as the intent's package context.
                Context context = (Context) target;
                Analytics.logEvent("newhome_set");
                context.startActivity(new Intent(context, SettingActivity.class));
                break;
            case 5:  // com.facebook.login.h_2
                com.facebook.login.h_2 loginView = (com.facebook.login.h_2) target;
                loginView.i();
                break;
            case 6: // app.ad.internal.MoreMenuPopup
                // MoreMenuPopup (the ad exchange SDK's about-ad menu) is out of the build; its close
                // is PopupWindow's.
                PopupWindow popup = (PopupWindow) target;
                popup.dismiss();
                break;
            case 7:
                ((InnerSplashMgr) target).a(view);
                break;
            default:
                // Every kind outside 0 to 7, negative values included, ends up here.
                ApkConfirmDialogCNActivity.d((ApkConfirmDialogCNActivity) target, view);
                break;
        }
    }
}
