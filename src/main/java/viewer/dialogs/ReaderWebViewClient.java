/*
 * WebView client for a web page fragment. It closes the page on main-frame load errors and hands
 * URLs that pass the "intent" check to the system as intents. intentRedirected ties
 * shouldOverrideUrlLoading to onPageFinished: after an intent URL has been handled, a finished
 * page load closes the fragment.
 */
package viewer.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.pellezo.free.viewer.all.R;

import crash.ErrorLogger;

import kotlin.text.o_2;

public final class ReaderWebViewClient extends WebViewClient {
    public final WebPageFragment fragment;
    /**
     * Only shouldOverrideUrlLoading sets this flag, and nothing here clears it.
     */
    public boolean intentRedirected;

    public ReaderWebViewClient(WebPageFragment pageFragment) {
        this.fragment = pageFragment;
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This callback also fires for failed subresources, so only main-frame errors close the page.
        super.onReceivedError(view, request, error);
        if (!request.isForMainFrame()) {
            return;
        }
        WebPageFragment page = fragment;
        // The toast is shown only while the fragment is attached to an activity. The page closes
        // either way.
        Context activity = page.getActivity();
        if (activity != null) {
            try {
                ToastUtils.j.b(activity.getString(R.string.ga));
            } catch (Throwable e) {
                ErrorLogger.getInstance().recordException(e);
            }
        }
        page.closePage();
    }

    public final void onPageFinished(WebView view, String str) {
        super.onPageFinished(view, str);
        if (intentRedirected) {
            fragment.closePage();
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebPageFragment page = fragment;
        Context activity = page.getActivity();
        if (activity == null) {
            // With no activity, the URL is loaded in this WebView and false is returned.
            if (!(url == null || webView == null)) {
                webView.loadUrl(url);
            }
            return false;
        }
        if (url != null ? o_2.l(url, "intent", false) : false) {

            intentRedirected = true;
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, so the intent: syntax is parsed.
                Intent intent = Intent.parseUri(url, 1);
                // The BROWSABLE category plus a null component and a null selector limit the
                // intent to activities that accept browsable links, instead of a component named
                // in the URL.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                page.startActivity(intent);
            } catch (Throwable e) {
                ErrorLogger.getInstance().recordException(e);
                // If parsing or launching fails, the page closes and an external VIEW intent is
                // tried. Any failure of that attempt is ignored.
                page.closePage();
                if (!TextUtils.isEmpty("https://install.example/app")) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://install.example/app")));
                    } catch (Throwable ignored) {
                    }
                }
            }
            // Returning true stops the WebView from loading the intent URL itself.
            return true;
        }
        if (!(url == null || webView == null)) {
            webView.loadUrl(url);
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The default implementation of this overload passes the request's URL to the String
        // overload above, so both routes share its handling.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
