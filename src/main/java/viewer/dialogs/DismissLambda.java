package viewer.dialogs;

import com.google.android.material.button.MaterialButton;

import functions.LambdaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dismisses without setting applied; the button argument is not used.
 */
public final class DismissLambda extends LambdaBase implements Function1 {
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
