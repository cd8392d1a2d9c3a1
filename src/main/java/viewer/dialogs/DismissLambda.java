/*
 * Click function that closes the settings dialog fragment, allowing state loss. The MaterialButton
 * argument is cast but not otherwise used.
 */
package viewer.dialogs;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissLambda extends Lambda implements Function1 {
    public final ViewSettingDialogFragment fragment;

    public DismissLambda(ViewSettingDialogFragment dialog) {
        super(1);
        this.fragment = dialog;
    }

    public final Object invoke(Object obj) {
        MaterialButton it = (MaterialButton) obj;
        this.fragment.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
