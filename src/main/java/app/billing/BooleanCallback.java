/*
 * Adapts a CloudApi.ResponseCallback into a Boolean callback: a completed response reports true,
 * while the fallback path and transport failures report false.
 */
package app.billing;

import com.google.gson.JsonElement;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;

public final class BooleanCallback extends CloudApi.ResponseCallback {
    public final Function1<Boolean, Unit> callback;

    public BooleanCallback(Function1<? super Boolean, Unit> function1) {
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override // app.billing.CloudApi.ResponseCallback
    public final void handleResult(boolean complete, JsonElement responds, int code) {
        // An incomplete result invokes nothing here, so the caller hears back only through
        // onFallback or onFailure in that case.
        if (complete) {
            this.callback.invoke(Boolean.TRUE);
        }
    }

    @Override // app.billing.CloudApi.ResponseCallback
    public final void onFallback() {
        this.callback.invoke(Boolean.FALSE);
    }

    @Override
    public final void onFailure(@NotNull Call httpCall, @NotNull IOException iOException) {
        iOException.printStackTrace();
        this.callback.invoke(Boolean.FALSE);
    }
}
