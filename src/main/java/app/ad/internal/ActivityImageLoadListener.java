/*
 * Receives image-load results for an InnerActivity. On success it passes the bitmap to
 * H.setImageBitmap and stores a copy blurred by BitmapUtil.blurBitmap in o0.
 */
package app.ad.internal;

import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class ActivityImageLoadListener implements ImageLoader.ImageLoaderListener {
    public final InnerActivity activity;


    public ActivityImageLoadListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(String url, String msg) {
    }

    @Override
    public final void onSuccess(String url, Bitmap bitmap) {
        // A null bitmap is skipped, so neither H nor o0 is touched.
        if (bitmap != null) {
            InnerActivity innerActivity = this.activity;
            innerActivity.H.setImageBitmap(bitmap);
            innerActivity.o0 = BitmapUtil.blurBitmap(innerActivity, bitmap);
        }
    }
}
