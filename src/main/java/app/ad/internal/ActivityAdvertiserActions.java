/*
 * Supplies the more-menu popup's two advertiser actions for an InnerActivity. One opens the link
 * from getAboutAdvertiserLink in a viewing app; the other copies that link and shows a toast. Both
 * callbacks act only while the weakly held activity is still reachable and not finishing.
 */
package app.ad.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.ui.InnerActivity;

import java.lang.ref.WeakReference;

import utils.GsonProvider;

public final class ActivityAdvertiserActions implements MoreMenuPopup.ActionCallback {
    /**
     * The advertiser link is read through this activity on each callback, not cached.
     */
    public final InnerActivity activity;
    /**
     * Its referent is cast to Activity, so anything else stored here makes both callbacks throw
     * ClassCastException.
     */
    public final WeakReference activityRef;

    public ActivityAdvertiserActions(InnerActivity activity, WeakReference activityRef) {
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public final void onOpenLink() {
        WeakReference weakReference = this.activityRef;
        if (weakReference.get() != null && !((Activity) weakReference.get()).isFinishing()) {
            Context context = (Context) weakReference.get();
            String url = activity.u.getExt().getAboutAdvertiserLink();
            try {
                // A null or empty link does nothing. Any failure while parsing or starting the
                // intent, such as no app handling the URI, is swallowed by the catch.
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onCopyLink() {
        WeakReference weakReference = this.activityRef;
        if (weakReference.get() != null && !((Activity) weakReference.get()).isFinishing()) {
            GsonProvider.copyToClipboard((Context) weakReference.get(), activity.u.getExt().getAboutAdvertiserLink());
            Toast.makeText((Context) weakReference.get(), "Copy to clipboard successful!", Toast.LENGTH_SHORT).show();
        }
    }
}
