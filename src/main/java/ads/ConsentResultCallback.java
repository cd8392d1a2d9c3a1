/*
 * Bridges a consent callback to a suspended coroutine and resumes it with whether consent was
 * granted.
 */
package ads;

import com.anythink.core.api.NetTrafficeCallback;
import com.pellezo.free.viewer.mone.AdUmp;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

import org.jetbrains.annotations.NotNull;

public final class ConsentResultCallback implements NetTrafficeCallback {

    public final Continuation<Boolean> continuation;


    public ConsentResultCallback(CancellableContinuation<Boolean> resumableContinuation) {
        this.continuation = resumableContinuation;
    }

    @Override
    public final void onResultCallback(boolean granted) {
        // The result is stored globally before resuming: consent state 1 means granted and 2 means
        // refused.
        AdUmp.consentGranted = granted;
        AdUmp.setConsentState(granted ? 1 : 2);
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(granted);
    }

    @Override
    public final void onErrorCallback(@NotNull String str) {
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(false);
    }

}
