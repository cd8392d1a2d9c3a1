/*
 * Adapts a single Function1 to three callback shapes: activity results, LiveData observer changes
 * and Task success values. Each one forwards its argument to callback. The type code only picks a
 * switch branch in onChanged, and every branch, including the default, passes the value through
 * unchanged.
 */
package app.scan.flow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.pellezo.free.viewer.ui.cloud.CloudFilesActivity;
import com.pellezo.free.viewer.ui.reader.PDFToolsActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import app.pdf.viewer.PdfReaderBaseActivity;

import kotlin.jvm.functions.Function1;

public final class ResultCallbackAdapter implements OnSuccessListener, Observer, ActivityResultCallback {
    public final int type;
    /**
     * Receives the value exactly as delivered, so it must accept the runtime type that the
     * registered source produces.
     */
    public final Function1 callback;

    @Override
    public final void onActivityResult(Object o) {
        // The cast admits only ActivityResult values; anything else throws ClassCastException
        // before callback runs.
        ActivityResult result = (ActivityResult) o;
        callback.invoke(result);
    }

    @Override
    public final void onChanged(Object it) {
        // Types 1 to 7 and any other value all call callback with the same argument; the branch
        // does not change what is delivered.
        switch (type) {
            case 1: {
                int defaultSelectedCount = CloudFilesActivity.DEFAULT_SELECTED_COUNT;
                callback.invoke(it);
                break;
            }
            case 2: {
                callback.invoke(it);
                break;
            }
            case 3: {
                callback.invoke(it);
                break;
            }
            case 4: {
                int stateIdle = PdfReaderBaseActivity.STATE_IDLE;
                callback.invoke(it);
                break;
            }
            case 5: {
                callback.invoke(it);
                break;
            }
            case 6: {
                callback.invoke(it);
                break;
            }
            case 7: {
                callback.invoke(it);
                break;
            }
            default: {
                int stable = PDFToolsActivity.$stable;
                callback.invoke(it);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        callback.invoke(obj);
    }

    public ResultCallbackAdapter(int type, Function1 function) {
        this.type = type;
        this.callback = function;
    }
}
