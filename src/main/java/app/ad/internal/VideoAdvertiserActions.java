/*
 * Supplies the more-menu popup's advertiser actions for an InnerMediaVideoMgr, using the link from
 * getAboutAdvertiserLink on videoMgr.j. One action opens the link in a viewing app; the other
 * copies it and shows a toast. Each callback does nothing once the weakly held activity is cleared
 * or finishing.
 */
package app.ad.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tp.adx.sdk.InnerMediaVideoMgr;

import java.lang.ref.WeakReference;

import utils.GsonProvider;

public final class VideoAdvertiserActions implements MoreMenuPopup.ActionCallback {
    public final InnerMediaVideoMgr videoMgr;
    /**
     * Its referent is cast to Activity, so anything else stored here makes both callbacks throw
     * ClassCastException.
     */
    public final WeakReference activityRef;

    public VideoAdvertiserActions(InnerMediaVideoMgr videoMgr, WeakReference activityRef) {
        this.videoMgr = videoMgr;
        this.activityRef = activityRef;
    }

    @Override
    public final void onOpenLink() {
        WeakReference weakReference = this.activityRef;
        if (weakReference.get() != null && !((Activity) weakReference.get()).isFinishing()) {
            Context context = (Context) weakReference.get();
            String url = videoMgr.j.getExt().getAboutAdvertiserLink();
            try {
                // Null or empty links are skipped. Any failure while parsing or starting the
                // intent, such as no matching app, is swallowed.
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
            // The link is read again here rather than cached, so it reflects videoMgr.j at click
            // time.
            GsonProvider.copyToClipboard((Context) weakReference.get(), videoMgr.j.getExt().getAboutAdvertiserLink());
            Toast.makeText((Context) weakReference.get(), "Copy to clipboard successful!", Toast.LENGTH_SHORT).show();
        }
    }
}
