/*
 * Handles the save prompt. Every button first dismisses the dialog and hides the bottom menu. The
 * save button then logs the choice and runs the supplied save action, while any other button logs
 * a cancel and launches SaveDialogCoroutine in the activity's lifecycle scope to clear signatures
 * and reload the document.
 */
package app.pdf.viewer;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.billing.Analytics;
import app.pdf.viewer2.ReaderViewModel;
import com.pellezo.free.viewer.all.R;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.base.DialogDismissListener;

import org.jetbrains.annotations.NotNull;

public final class SaveDialogListener implements DialogDismissListener {
    public final PdfReaderBaseActivity<ReaderViewModel, Object> activity;
    public final Function0<Unit> onSave;

    public SaveDialogListener(PdfReaderBaseActivity activity, Function0<Unit> onSave) {
        this.activity = activity;
        this.onSave = onSave;
    }

    @Override
    public void onButtonClick(@NotNull DialogFragment dialog, int which) {
        dialog.dismiss();
        activity.getBinding().bottomMenu.hide();
        // Only R.id.fc counts as save; any other id takes the cancel path.
        if (which == R.id.fc) {
            Analytics.logEvent("back_is_save_click", "save");
            onSave.invoke();
        } else {
            Analytics.logEvent("back_is_save_click", "cancel");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveDialogCoroutine(activity, null));
        }
    }

    @Override
    public void onDismiss(@NotNull DialogFragment dialog) {

    }
}
