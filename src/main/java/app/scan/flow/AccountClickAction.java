/*
 * Handles a tap on the home avatar by logging a "click_avatar" event tagged with the login state,
 * then opening the account screen for a valid session or the login screen otherwise. Session
 * validity is checked twice, once to pick the analytics tag and once to choose the screen. It acts
 * as a Kotlin Function1 whose argument is ignored and always returns Unit.
 */
package app.scan.flow;

import android.content.Context;
import android.content.Intent;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.login.AccountActivity;
import com.pellezo.free.viewer.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.billing.Analytics;
import app.login.UserInfo;
import app.login.UserSession;

public final class AccountClickAction extends kotlin.jvm.internal.Lambda implements Function1 {

    public final ReaderHomeActivity activity;

    public AccountClickAction(ReaderHomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        String eventName;
        if (UserSession.isSessionValid()) {
            UserInfo session = UserSession.loadSession();
            // A missing session, a zero expiry time or a past one counts as a plain login
            boolean isNotVip = session == null
                    || session.getVipExpireTime() == 0
                    || session.getVipExpireTime() < System.currentTimeMillis();
            if (isNotVip) {
                eventName = "login_user";
                Analytics.INSTANCE.getClass();
            } else {
                eventName = "login_vip";
                Analytics.INSTANCE.getClass();
            }
        } else {
            Analytics.INSTANCE.getClass();
            eventName = "no_login";
        }
        // The tag is exactly one of "no_login", "login_user" or "login_vip". For example, a
        // session whose expiry is an hour ahead gives "login_vip", and one that expired yesterday
        // gives "login_user".
        Analytics.logEvent("click_avatar", eventName);

        Context context = activity;
        if (UserSession.isSessionValid()) {
            context.startActivity(new Intent(context, AccountActivity.class));
        } else {
            Analytics.INSTANCE.getClass();
            // Only the login path logs "show_login_page", with "home" as its source. The account
            // path logs nothing more.
            Analytics.logEvent("show_login_page", "home");
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return Unit.INSTANCE;
    }
}
