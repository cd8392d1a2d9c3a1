package app.scan.flow;

import android.content.Context;
import android.view.View;

import com.pellezo.free.viewer.ui.DocScannerResultActivity;
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;
import com.tradplus.crosspro.ui.ApkConfirmPopupWindow;

import app.billing.Analytics;
import app.billing.DocumentType;

/**
 * The action value picks the branch and fixes the type target must have. Values other than 0, 1
 * and 2 fall into the default branch.
 */
public final class ResultClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public ResultClickListener(Object obj, int i) {
    this.action = i;
    this.target = obj;
  }

  @Override
  public void onClick(View view) {
    switch (this.action) {
      case 0:
        DocScannerResultActivity docScannerResultActivity = (DocScannerResultActivity) this.target;
        int i = DocScannerResultActivity.defaultIndex;
        docScannerResultActivity.finish();
        break;
      case 2:
        ApkConfirmCNPopupWindow.c((ApkConfirmCNPopupWindow) target, view);
        break;
      default:
        ApkConfirmPopupWindow.a((ApkConfirmPopupWindow) target, view);
        break;
    }
  }
}
