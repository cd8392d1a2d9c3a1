/*
 * Opens the privacy page for an ad view. The URL comes from JumpUtils, and InnerSdk decides where
 * it opens: an external browser through a VIEW intent, or InnerWebViewActivity, which gets the URL
 * as the "inner_adx_url" extra.
 */
package adx.view.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tp.adx.open.InnerSdk;
import com.tp.adx.sdk.ui.InnerWebViewActivity;
import com.tp.adx.sdk.ui.views.n;
import com.tp.adx.sdk.util.JumpUtils;

public final class PrivacyLinkClickListener implements View.OnClickListener {

    public final n adView;
    public final Context context;

    public PrivacyLinkClickListener(n view, Context context) {
        this.adView = view;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        String url = JumpUtils.getJumpPrivacyUrl(view.getContext());
        boolean jumpOutside;
        // If the SDK setting cannot be read, the click ends here and nothing is opened.
        try {
            jumpOutside = InnerSdk.isJumpWebViewOutSide();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // Any failure while building or starting the intent, such as no activity able to handle
        // it, is printed and swallowed.
        try {
            Intent intent;
            if (jumpOutside) {
                // Open the privacy page in an external browser.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.addCategory("android.intent.category.BROWSABLE");
            } else {
                intent = new Intent(this.context, InnerWebViewActivity.class);
                intent.putExtra("inner_adx_url", url);
            }
            intent.setFlags(268435456);
            // The context given to the constructor starts the activity, while the URL is looked up
            // with the clicked view's context.
            this.context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
