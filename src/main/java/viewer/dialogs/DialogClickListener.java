/*
 * A second kind-switched click listener with its own numbering. The same kind value means a
 * different action here than in ClickDispatcher, so the constructor's target must match this
 * class's table.
 */
package viewer.dialogs;

import android.view.View;

import app.databinding.SearchListBinding;

import com.pellezo.free.viewer.ui.other.NativeInterActivity;
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;
import com.tradplus.crosspro.ui.ApkConfirmDialogCNActivity;

import common.ActivityUtils;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0:  // ViewSettingDialogFragment
                ViewSettingDialogFragment dialog = (ViewSettingDialogFragment) target;
                // The flag is set before the dismiss call, so it is already true while the dialog
                // closes.
                dialog.applied = true;
                dialog.dismissAllowingStateLoss();
                break;
            case 1:  // NativeInterActivity
                NativeInterActivity interActivity = (NativeInterActivity) target;
                interActivity.finish();
                break;
            case 2:  // DocSearchActivity
                SearchListBinding searchBinding = (SearchListBinding) target;
                // A fast repeat click, as judged by ActivityUtils, leaves the field unchanged.
                if (!ActivityUtils.isFastClick()) {
                    searchBinding.searchInput.setText(null);
                }
                break;
            case 3:
                ApkConfirmCNPopupWindow.b((ApkConfirmCNPopupWindow) target, view);
                break;
            default:
                // Every kind other than 0 to 3 ends up here.
                ApkConfirmDialogCNActivity.a((ApkConfirmDialogCNActivity) target, view);
                break;
        }
    }
}
