/*
 * Kotlin one-argument click function. It launches the result launcher at once, then posts a
 * ResetDefaultRunnable for the reset fragment on the given view after 200 ms.
 */
package viewer.dialogs;

import android.view.View;

import app.ui.helpers.ResultHelper;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonClickLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final ResultHelper.Launcher<Function1<androidx.activity.result.ActivityResult, Unit>> callback;
    public final ResetDefaultFragment fragment;
    public final View view;

    public ButtonClickLambda(ResultHelper.Launcher<Function1<androidx.activity.result.ActivityResult, Unit>> launcher, View view, ResetDefaultFragment resetFragment) {
        super(1);
        this.callback = launcher;
        this.view = view;
        this.fragment = resetFragment;
    }

    public final Object invoke(Object obj) {
        // The argument must be a MaterialButton or the cast throws. Apart from the cast it is
        // unused.
        MaterialButton button = (MaterialButton) obj;
        this.callback.launch();
        Runnable resetRunnable = new ResetDefaultRunnable(this.fragment);
        // The runnable runs on the view's thread 200 ms after launch() returns, not at the same
        // moment.
        this.view.postDelayed(resetRunnable, 200);
        return Unit.INSTANCE;
    }
}
