package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Sets user_country at most once, while KEY_REPORT_USER_COUNTRY stays true.
 */
public final class CountryReporter extends dl.f_2 implements Function2 {
    public final String countryCode;
    public final String region;

    public CountryReporter(String countryCode, String region, bl.d_2<? super CountryReporter> $completion) {
        super(2, (bl.d_2) $completion);
        this.countryCode = countryCode;
        this.region = region;
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> completion) {
        return (bl.d_2<Unit>) (bl.d_2) new CountryReporter(this.countryCode, this.region, (bl.d_2) completion);
    }

    @Override
    public final Object n(Object p1, Object p2) {
        return ((CountryReporter) (Object) b(p1, (bl.d_2) p2)).l(Unit.a);
    }

    @Override
    public final Object l(@NotNull Object $result) {
        cl.a_2 coroutineSingletons = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a($result);
        if (!MmkvHolder.getBoolean("KEY_REPORT_USER_COUNTRY", false)) {
            // countryCode "US" and region "CA" give "US_CA"; a null part is written as "null".
            String str = this.countryCode + "_" + this.region;
            Analytics.setUserProperty("user_country", str);
            // The flag is set only after the property call, so a throw there leaves it unset and
            // the next run tries again.
            MmkvHolder.putBoolean("KEY_REPORT_USER_COUNTRY", true);
        }
        return Unit.a;
    }
}
