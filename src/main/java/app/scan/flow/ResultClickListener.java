/*
 * Dispatches clicks by a fixed action code: it closes the scan result screen, opens the document
 * catalog for DOC documents after logging, or hands the click to one of two popup helpers. The
 * untyped target must match the type cast in the chosen branch, or the click throws
 * ClassCastException.
 */
package app.scan.flow;

import android.content.Context;
import android.view.View;

import com.pellezo.free.viewer.ui.DocScannerResultActivity;
import com.pellezo.free.viewer.ui.home.DocCatalogActivity;
import com.pellezo.free.viewer.ui.widget.HomeToolsLayout;
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;
import com.tradplus.crosspro.ui.ApkConfirmPopupWindow;

import app.billing.Analytics;
import app.billing.DocumentType;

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
      case 1:
        // Any Context works here; the catalog is started from it with the DOC type after the click
        // event is logged.
        Context context = (Context) this.target;
        int toolsState = HomeToolsLayout.DEFAULT_STATE;
        Analytics.logEvent("newhome_word");
        int i2 = DocCatalogActivity.DEFAULT_STATE;
        DocCatalogActivity.Companion.start(context, DocumentType.DOC);
        break;
      case 2:
        ApkConfirmCNPopupWindow.c((ApkConfirmCNPopupWindow) target, view);
        break;
      // Every code other than 0 to 2 lands here.
      default:
        ApkConfirmPopupWindow.a((ApkConfirmPopupWindow) target, view);
        break;
    }
  }
}
