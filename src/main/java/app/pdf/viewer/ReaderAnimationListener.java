/*
 * Drives the reader's opening animation by switching view-model flags and views at its start and
 * end. The end step reads a stored value through a shared MMKV instance, created on first use, to
 * decide whether to post a refresh. Cancel and repeat are ignored, so a cancelled animation relies
 * on onAnimationEnd, which Android also calls after a cancel.
 */
package app.pdf.viewer;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;

import app.billing.MmkvHolder;
import app.databinding.ReaderBinding;
import app.pdf.viewer2.ReaderViewModel;
import com.tencent.mmkv.MMKV;
import storage.MmkvInitializer;

import org.jetbrains.annotations.NotNull;

/**
 * Listener for the reader's opening animation: start unlocks scrolling, marks the bars shown and shows the content, end
 * posts a refresh and turns the SVG animation flag back on.
 */
public final class ReaderAnimationListener implements Animator.AnimatorListener {
    public final PdfReaderBaseActivity activity;
    public final ReaderBinding binding;

    public ReaderAnimationListener(PdfReaderBaseActivity activity, ReaderBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onAnimationStart(@NotNull Animator animator) {
        activity.getPdfView().scrollLocked.set(false);
        ((ReaderViewModel) activity.getViewModel()).showSvgAnimate = false;
        ((ReaderViewModel) activity.getViewModel()).barsHidden = false;
        binding.controlPanel.refresh(null, true);
        binding.contentLayout.setVisibility(View.VISIBLE);
        // pendingOffset is added to the current scrollOffset, so it accumulates instead of
        // replacing it.
        activity.getPdfView().scrollOffset += activity.pendingOffset;
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animator) {
        // enabled falls back to true when the key is empty, when the MMKV instance is null or when
        // any step throws, so failures lead to posting the refresh.
        boolean enabled;
        if (!TextUtils.isEmpty("tfZjI6OW")) {
            try {
                // Create the shared MMKV instance on first use
                if (MmkvHolder.mmkv == null) {
                    synchronized (MmkvInitializer.class) {
                        // The second null check under the lock keeps two racing threads from both
                        // initialising the instance.
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize();
                            MmkvHolder.mmkv = MMKV.defaultMMKV();
                        }
                    }
                }
                MMKV mmkv = MmkvHolder.mmkv;
                if (mmkv != null) {
                    enabled = mmkv.c("tfZjI6OW", true);
                } else {
                    enabled = true;
                }
            } catch (Throwable e) {
                enabled = true;
            }
        } else {
            enabled = true;
        }
        if (enabled) {
            PdfReaderBaseActivity.postRefresh(activity, true);
        }
        ((ReaderViewModel) activity.getViewModel()).showSvgAnimate = true;
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animator) {

    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animator) {

    }
}
