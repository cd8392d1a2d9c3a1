/*
 * Pop-up more menu built from the tp_inner_popup_more layout, with click listeners on its
 * advertiser, copy and close views and an optional description text. The constructor measures the
 * content at once, so showNearView can use the measured height to place the window above an anchor
 * in the lower half of the screen. ActionCallback is the interface that ActivityAdvertiserActions
 * and VideoAdvertiserActions implement to open or copy the advertiser link.
 */
package app.ad.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellezo.free.viewer.all.R;
import com.tp.adx.sdk.util.ResourceUtils;

import listeners.ActionClickListener;
import defaults.SetDefaultClickListener;
import viewer.dialogs.ClickDispatcher;

public final class MoreMenuPopup extends PopupWindow {
    public final ActionCallback callback;
    public final Context context;
    /**
     * Screen height in pixels that showNearView uses to pick a side; it stays 1920 when the
     * context is not an Activity.
     */
    public int screenHeight;
    public static final int defaultFlag = 0;

    public MoreMenuPopup(Context context, View fatherView, ActionCallback callback, String aboutAdDesc) {
        super(fatherView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.callback = callback;
        setContentView(LayoutInflater.from(context).inflate(ResourceUtils.getLayoutIdByName(context, "tp_inner_popup_more"), null));
        setTouchable(true);
        // defaultFlag is 0, so the background is a fully transparent ColorDrawable.
        setBackgroundDrawable(new ColorDrawable(defaultFlag));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new MoreMenuDismissListener());
        getContentView().findViewById(R.id.tp_ll_advertiser).setOnClickListener(new ActionClickListener(this, 6));
        getContentView().findViewById(R.id.tp_ll_copy).setOnClickListener(new SetDefaultClickListener(this, 5));
        getContentView().findViewById(R.id.tp_img_close).setOnClickListener(new ClickDispatcher(this, 6));
        // Null or empty text leaves the layout's own tp_tv_content text in place.
        if (!TextUtils.isEmpty(aboutAdDesc)) {
            ((TextView) getContentView().findViewById(R.id.tp_tv_content)).setText(aboutAdDesc);
        }
        DisplayMetrics dm = new DisplayMetrics();
        this.screenHeight = 1920;
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            this.screenHeight = dm.heightPixels;
        }
        View contentView = getContentView();
        int width = this.getWidth();
        // The window was created with WRAP_CONTENT (-2) on both sides, so both specs become
        // UNSPECIFIED and the content measures at its natural size.
        int widthSpecMode = width == -2 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        int widthSpecSize = View.MeasureSpec.getSize(width);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);
        int height = this.getHeight();
        int heightSpecMode = height == -2 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        int heightSpecSize = View.MeasureSpec.getSize(height);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    // Shows below the anchor in the upper half of the screen, above it otherwise.
    public final void showNearView(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        if (location[1] < (this.screenHeight / 2)) {
            showAsDropDown(anchor);
        } else {
            // The offset moves the popup up by its own height plus the anchor's, so its bottom
            // meets the anchor's top. For example, a 300 px content and a 100 px anchor give a
            // yoff of -400.
            showAsDropDown(anchor, 0, -(getContentView().getMeasuredHeight() + anchor.getHeight()));
        }
    }

    public interface ActionCallback {
        void onCopyLink();

        void onOpenLink();
    }
}
