/*
 * A frame that keeps a 4:7 width-to-height ratio. Once given a URL, it stacks a center-cropped
 * image with the tp_img_cover drawable drawn over it.
 */
package app.ad.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.util.ResourceUtils;

public final class CoverImageView extends FrameLayout {

    public CoverImageView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // Height comes from the parent's spec via getDefaultSize with a zero minimum. For example,
        // 700 px gives a width of 400, while 100 px gives 57 because integer division truncates.
        int specHeight = getMeasuredHeight();
        // Width is fixed to 4/7 of the measured height.
        int specWidth = specHeight * 4 / 7;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY);
        // Children are measured against the exact width and height, so the MATCH_PARENT images
        // fill the 4:7 box.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImageUrl(String url) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView coverImg = new ImageView(getContext());
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        InnerImageLoader.getInstance().loadImage(coverImg, url);
        // Each call adds two more children and removes none. The cover view, added last, is drawn
        // on top of the loaded image.
        this.addView(coverImg, layoutParams);

        ImageView coverImg2 = new ImageView(getContext());
        coverImg2.setBackgroundResource(ResourceUtils.getDrawableByName(getContext(),
                "tp_img_cover"));
        this.addView(coverImg2, layoutParams);
    }

}
