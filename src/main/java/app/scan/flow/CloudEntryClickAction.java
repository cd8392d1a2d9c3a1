/*
 * Handles the cloud entry tap. Without a valid session it starts the cloud login guide with source
 * "home"; with one it runs OpenCloudFilesAction to open the cloud file list directly.
 */
package app.scan.flow;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.login.UserSession;

public final class CloudEntryClickAction extends kotlin.jvm.internal.Lambda implements Function1 {

    public final ReaderHomeActivity activity;

    public CloudEntryClickAction(ReaderHomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // The action is built before the session check, but it is invoked only on the
        // valid-session branch.
        OpenCloudFilesAction open = new OpenCloudFilesAction(activity);
        boolean sessionValid = UserSession.isSessionValid();
        if (!sessionValid) {
            CloudLoginGuideActivity.Companion.start(activity, "home");
        } else {
            open.invoke();
        }
        return Unit.INSTANCE;
    }
}
