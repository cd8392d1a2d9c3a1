/*
 * Glide listener that decides how the scan result image fits once its drawable loads. It compares
 * the drawable's height-to-width ratio with that of dividerView. Taller images get CENTER_CROP,
 * while wider or equally shaped ones keep their scale type and get a WRAP_CONTENT height. Both
 * callbacks return false, so Glide still applies the resource or the error to the target itself.
 */
package com.pellezo.free.viewer.ui;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.databinding.ProfileBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ScanResultImageListener implements RequestListener<Drawable> {
    public final DocScannerResultActivity activity;

    public ScanResultImageListener(DocScannerResultActivity docScannerResultActivity) {
        this.activity = docScannerResultActivity;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable2 = drawable;
        int intrinsicWidth = drawable2.getIntrinsicWidth();
        int intrinsicHeight = drawable2.getIntrinsicHeight();
        DocScannerResultActivity docScannerResultActivity = this.activity;
        int width = ((ProfileBinding) docScannerResultActivity.getBinding()).dividerView.getWidth();
        int height = ((ProfileBinding) docScannerResultActivity.getBinding()).dividerView.getHeight();
        // A zero width on either side would make a ratio divide by zero, so the layout is left
        // unchanged. This happens, for example, before dividerView has been laid out.
        if (intrinsicWidth <= 0 || width <= 0) {
            return false;
        }

        // Example: a 1000x2000 drawable gives a ratio of 2.0 and a 1080x1200 view gives about
        // 1.11, so the image counts as taller and is cropped.
        float drawableRatio = (float) intrinsicHeight / intrinsicWidth;
        float containerRatio = (float) height / width;

        if (drawableRatio > containerRatio) {
            // ẢNH CAO - dùng CENTER_CROP
            ((ProfileBinding) docScannerResultActivity.getBinding()).avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // ẢNH NGANG - giữ height = WRAP_CONTENT
            android.view.ViewGroup.LayoutParams lp = ((ProfileBinding) docScannerResultActivity.getBinding()).avatarImage.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((ProfileBinding) docScannerResultActivity.getBinding()).avatarImage.setLayoutParams(lp);
        }
        return false;

    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
