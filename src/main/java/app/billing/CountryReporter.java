/*
 * Coroutine body that sets the analytics user property user_country once per MMKV store, guarded
 * by the KEY_REPORT_USER_COUNTRY flag; create and invoke copy the two strings into a fresh
 * instance and run it.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CountryReporter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String countryCode;
    public final String region;

    public CountryReporter(String countryCode, String region, kotlin.coroutines.Continuation<? super CountryReporter> $completion) {
        super(2, (kotlin.coroutines.Continuation) $completion);
        this.countryCode = countryCode;
        this.region = region;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CountryReporter(this.countryCode, this.region, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CountryReporter) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        if (!MmkvHolder.getBoolean("KEY_REPORT_USER_COUNTRY", false)) {
            // Joined with an underscore, so country DE and region BY give DE_BY; a null part
            // becomes the text null through string concatenation, as in DE_null.
            String str = this.countryCode + "_" + this.region;
            Analytics.setUserProperty("user_country", str);
            // The flag is written only after the property is set, so if setUserProperty throws, a
            // later run tries again.
            MmkvHolder.putBoolean("KEY_REPORT_USER_COUNTRY", true);
        }
        return Unit.INSTANCE;
    }
}
