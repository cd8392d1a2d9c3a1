/*
 * Dispatches view clicks to one of several screens or dialogs, chosen by the action code fixed at
 * construction. The target is stored untyped and cast inside each case, so the caller must pair
 * each code with an object of the matching type, or the click throws ClassCastException. Codes 0
 * to 5 have their own cases, and every other code falls to the default branch. The search-history
 * case touches both the shared key-value store held in MmkvHolder and the activity's in-memory
 * list and adapter.
 */
package app.scan.flow;

import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;

import com.pellezo.free.viewer.ui.search.DocSearchActivity;
import com.pellezo.free.viewer.ui.widget.PdfEditToolBar;
import com.tencent.mmkv.MMKV;
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;
import com.tradplus.crosspro.ui.ApkConfirmDialogCNActivity;

import java.util.ArrayList;

import kotlin.Unit;

import app.billing.Analytics;
import app.billing.MmkvHolder;
import editor.EditActionListener;
import storage.MmkvInitializer;
import common.ActivityUtils;
import viewer.dialogs.ScanInquiryDialog;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Selects the switch branch in onClick; any value outside 0 to 5 takes the default branch.
   */
  public final int action;
  public final Object target;

  public ActionClickListener(Object obj, int i) {
    this.action = i;
    this.target = obj;
  }

  @Override
  public void onClick(View view) {
    switch (this.action) {
      // Forwards the click to the dispatcher as a back press, so it runs the same enabled
      // callbacks a system back gesture would.
      case 0:
        ((OnBackPressedDispatcher) target).onBackPressed();
        break;
      case 1:
        ScanInquiryDialog scanInquiryDialog = (ScanInquiryDialog) this.target;
        // The flag is set before the dialog is dismissed, so it is already true by the time the
        // dismissal runs.
        scanInquiryDialog.answered = true;
        Analytics.INSTANCE.getClass();
        Analytics.logEvent("scan_satisfaction_inquiry_op", "satisfaction");
        // The state-loss variant lets the dismissal go through even after the host has saved its
        // instance state, where a plain dismiss would throw.
        scanInquiryDialog.dismissAllowingStateLoss();
        break;
      case 2:
        DocSearchActivity docSearchActivity = (DocSearchActivity) this.target;
        int searchState = DocSearchActivity.DEFAULT_INDEX;
        // Rapid repeat clicks are ignored entirely, leaving both the stored and the shown history
        // untouched.
        if (!ActivityUtils.isFastClick()) {
          docSearchActivity.getClass();
          if (!TextUtils.isEmpty("key_search_history")) {
            try {
              // Lazily creates the shared store with double-checked locking: the inner null check
              // stops a second thread that also saw null from initializing again.
              if (MmkvHolder.mmkv == null) {
                synchronized (MmkvInitializer.class) {
                  if (MmkvHolder.mmkv == null) {
                    MmkvInitializer.initialize();
                    MmkvHolder.mmkv = MMKV.i();
                  }
                  Unit unit = Unit.INSTANCE;
                }
              }
              MMKV mmkv = MmkvHolder.mmkv;
              if (mmkv != null) {
                mmkv.r("key_search_history");
              }
            } catch (Throwable e) {
            }
          }
          // Any storage failure is swallowed above, so the in-memory history is still cleared and
          // the list still empties on screen.
          docSearchActivity.history.clear();
          DocSearchActivity.SearchHistoryAdapter searchHistoryAdapter = docSearchActivity.historyAdapter;
          if (searchHistoryAdapter != null) {
            // history was just cleared, so the adapter ends up with an empty item list before
            // refresh redraws it.
            ArrayList arrayList = docSearchActivity.history;
            ((ArrayList) searchHistoryAdapter.items).clear();
            ((ArrayList) searchHistoryAdapter.items).addAll(arrayList);
            searchHistoryAdapter.refresh();
            break;
          }
        }
        break;
      case 3:
        // A toolbar with no listener attached makes the click a no-op.
        EditActionListener editActionListener = ((PdfEditToolBar) this.target).editListener;
        if (editActionListener != null) {
          editActionListener.onActionClicked();
          break;
        }
        break;
      case 4:
        com.facebook.internal.WebDialog dialog = (com.facebook.internal.WebDialog) this.target;
        dialog.cancel();
        break;
      case 5:
        ApkConfirmCNPopupWindow.f((ApkConfirmCNPopupWindow) this.target, view);
        break;
      // Any action code other than 0 to 5 lands here, so the target must be that activity type.
      default:
        ApkConfirmDialogCNActivity.b((ApkConfirmDialogCNActivity) target, view);
        break;
    }
  }
}
