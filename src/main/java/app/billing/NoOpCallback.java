/*
 * A one-string function that ignores its input; BillingManager passes the shared NO_OP to
 * CloudApi.withToken.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpCallback extends kotlin.jvm.internal.Lambda<Unit> implements Function1<String, Unit> {
    public static final NoOpCallback NO_OP = new NoOpCallback();

    public NoOpCallback() { super(1); }

    @Override public final Unit invoke(String o) { return Unit.INSTANCE; }
}
