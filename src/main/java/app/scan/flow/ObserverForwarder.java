/*
 * Wraps a function as a lifecycle Observer, so every change is passed straight to callback. Each
 * action code, and the default branch for codes outside 0 to 9, first reads one static field from
 * a screen class into an unused local. That read is the only thing that differs between branches.
 */
package app.scan.flow;

import androidx.lifecycle.Observer;

import com.pellezo.free.viewer.ui.DocScannerResultActivity;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.cloud.CloudFilesActivity;
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;
import com.pellezo.free.viewer.ui.reader.PDFToolsActivity;

import app.pdf.viewer.PdfReaderBaseActivity;

import kotlin.jvm.functions.Function1;

import ui.files.FileListFragment;

public final class ObserverForwarder implements Observer {
  public final Function1 callback;
  /**
   * Picks which class's static field is read before forwarding; it has no effect on the value
   * passed to callback.
   */
  public final int action;

  public ObserverForwarder(int i, Function1 function1) {
    this.action = i;
    this.callback = function1;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.action) {
      case 0:
        int i = DocScannerResultActivity.defaultIndex;
        // The observed value goes to callback as is, with no null check, so callback must accept
        // null if the source can emit it.
        this.callback.invoke(obj);
        break;
      case 1:
        int homeState = ReaderHomeActivity.DEFAULT_TAB;
        this.callback.invoke(obj);
        break;
      case 2:
        int cloudState = CloudFilesActivity.DEFAULT_SELECTED_COUNT;
        this.callback.invoke(obj);
        break;
      case 3:
        int i2 = CloudFilesActivity.DEFAULT_SELECTED_COUNT;
        this.callback.invoke(obj);
        break;
      case 4:
        int filesState = FileListFragment.DEFAULT_STATE;
        this.callback.invoke(obj);
        break;
      case 5:
        boolean z = SubscriptionActivity.isShowing;
        this.callback.invoke(obj);
        break;
      case 6:
        int fragmentState = PdfReaderBaseActivity.STATE_IDLE;
        this.callback.invoke(obj);
        break;
      case 7:
        int readerState = PDFReaderActivity.DEFAULT_PAGE;
        this.callback.invoke(obj);
        break;
      case 8:
        int readerState3 = PDFReaderActivity.DEFAULT_PAGE;
        this.callback.invoke(obj);
        break;
      case 9:
        int readerState4 = PDFReaderActivity.DEFAULT_PAGE;
        this.callback.invoke(obj);
        break;
      default:
        int toolsState = PDFToolsActivity.DEFAULT_TOOL;
        this.callback.invoke(obj);
        break;
    }
  }
}
