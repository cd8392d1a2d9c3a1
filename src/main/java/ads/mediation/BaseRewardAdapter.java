/*
 * Abstract rewarded-ad adapter built on AdSession. The constructor passes the given session and
 * the constant 2 to the superclass, and subclasses supply load, show, reset, destroy and the
 * reload check.
 */
package ads.mediation;

import android.app.Activity;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.session.AdSession;

public abstract class BaseRewardAdapter extends AdSession {
    public BaseRewardAdapter(AdSession loadParams) {
        super(loadParams, 2);
    }

    public abstract void destroy();

    public abstract boolean needsReload();

    public abstract void load(@NotNull String str, @NotNull HashMap hashMap);

    public abstract void reset();

    public abstract boolean show(@NotNull Activity activity);
}
