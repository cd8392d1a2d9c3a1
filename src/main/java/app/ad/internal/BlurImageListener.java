/*
 * Shows a loaded bitmap in view b, blurs it, keeps the blurred copy in c and shows it in view d.
 */
package app.ad.internal;

import android.content.Context;
import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.k;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class BlurImageListener implements ImageLoader.ImageLoaderListener {
    public final Context context;
    public final k view;

    public BlurImageListener(k view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        try {

            // A null bitmap leaves both views unchanged.
            if (bitmap != null) {
                this.view.b.setImageBitmap(bitmap);
                this.view.c = BitmapUtil.blurBitmap(this.context, bitmap);
                // When blurring yields null, d keeps whatever it showed before.
                if (this.view.c != null)
                    this.view.d.setImageBitmap(this.view.c);
            }

        } catch (Throwable t) {
            // Errors are printed and swallowed, so b may already show the image when blurring
            // fails.
            t.printStackTrace();
        }

    }

    @Override
    public void onFail(String url, String message) {
    }
}
