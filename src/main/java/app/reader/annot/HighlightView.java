/*
 * A ConstraintLayout overlay that inflates a hint layout, reacts to taps inside a rectangle set by
 * the caller, and positions its content block and pointer image relative to that rectangle. Taps
 * do nothing until setHighlightRect has been called, because highlightRect starts null.
 * setEmailClick supplies the callback that onTouchEvent reads from a plain field.
 */
package app.reader.annot;

import android.annotation.SuppressLint;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.pellezo.free.viewer.all.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import app.binding.ViewBinder;
import app.databinding.SignItemBinding;
import app.pdf.viewer.PdfReaderBaseActivity;

public final class HighlightView extends ConstraintLayout {

    @NotNull
    public final SignItemBinding binding;

    /**
     * The area that counts as a hit in onTouchEvent; it stays null until setHighlightRect is
     * called.
     */
    public RectF highlightRect;

    /**
     * Called on a down event inside highlightRect; may be null.
     */
    public Function0<Unit> emailClickListener;

    public HighlightView(PdfReaderBaseActivity context) {
        super(context, null, 0);

        // Inflated with attachToRoot set to false and then added explicitly, so the inflated root
        // becomes this view's child.
        View view = LayoutInflater.from(context).inflate(R.layout.hz, this, false);
        addView(view);

        // missingId tracks which lookup is in progress, so the exception below names the first
        // required child that was not found.
        int missingId = R.id.eu;
        MaterialButton button = (MaterialButton) ViewBinder.findView(R.id.eu, view);
        if (button != null) {
            missingId = R.id.lb;
            Guideline guideline = (Guideline) ViewBinder.findView(R.id.lb, view);
            if (guideline != null) {
                missingId = R.id.sp;
                AppCompatImageView imageView = (AppCompatImageView) ViewBinder.findView(R.id.sp, view);
                if (imageView != null) {
                    missingId = R.id.yk;
                    LinearLayout contentLayout = (LinearLayout) ViewBinder.findView(R.id.yk, view);
                    if (contentLayout != null) {
                        missingId = R.id.a5k;
                        AppCompatTextView textView = (AppCompatTextView) ViewBinder.findView(R.id.a5k, view);
                        if (textView != null) {
                            // The binding keeps only the root, image and content views. The
                            // button, guideline and text view are looked up only to confirm that
                            // the layout contains them.
                            binding = new SignItemBinding((ConstraintLayout) view, imageView, contentLayout);
                            Paint fillPaint = new Paint();
                            fillPaint.setColor(ContextCompat.getColor(context, R.color.sr));
                            fillPaint.setStyle(Paint.Style.FILL);
                            Paint clearPaint = new Paint();
                            clearPaint.setColor(0);
                            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            clearPaint.setAntiAlias(true);
                            clearPaint.setMaskFilter(new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.INNER));
                            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so this view is drawn into
                            // a software layer.
                            setLayerType(1, null);
                            return;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; construction then fails with a
        // NullPointerException naming that view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dispatchDraw(@NotNull Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(@NotNull MotionEvent event) {
        RectF rectF;

        // Only the initial down event is hit-tested; moves and ups go to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (highlightRect != null){
                rectF = highlightRect;
            } else {
                rectF = null;
            }

            if (rectF != null && rectF.contains(event.getX(), event.getY())) {
                Function0<Unit> function0 = this.emailClickListener;
                if (function0 != null) {
                    function0.invoke();
                }

                // Returning true consumes the gesture even when no listener is set.
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public final void setHighlightRect(@NotNull RectF rect) {
        highlightRect = rect;

        ConstraintLayout.LayoutParams topLp = null;
        ConstraintLayout.LayoutParams bottomLp = null;

        ViewGroup.LayoutParams contentParams = binding.contentLayout.getLayoutParams();
        if (contentParams instanceof ConstraintLayout.LayoutParams) {
            topLp = (ConstraintLayout.LayoutParams) contentParams;
        }

        ViewGroup.LayoutParams imageParams = binding.imageView.getLayoutParams();
        if (imageParams instanceof ConstraintLayout.LayoutParams) {
            bottomLp = (ConstraintLayout.LayoutParams) imageParams;
        }

        // Both dimensions are read in pixels and truncated to int.
        int spacing = (int) this.getContext().getResources().getDimension(R.dimen.h0);
        int inset = (int) this.getContext().getResources().getDimension(R.dimen.ka);

        if (topLp != null) {
            // Puts the content block below the rectangle: top + height is the bottom edge, then
            // spacing is added and inset subtracted. Example: top 100, height 50, spacing 20 and
            // inset 10 give 160.
            topLp.topMargin = (int) (rect.top + spacing + rect.height() - inset);
        }

        if (bottomLp != null) {
            // Centres the pointer image on the rectangle, shifted left by spacing / 1.9. Example:
            // left 40, width 100 and spacing 19 give 40 + 50 - 10 = 80.
            bottomLp.leftMargin = (int) ((double) rect.left + (double) rect.width() * 0.5 - (double) spacing / 1.9);
        }

        binding.contentLayout.setLayoutParams(topLp);
        binding.imageView.setLayoutParams(bottomLp);
        // Redraws so the new margins take effect.
        this.invalidate();
    }

    public final void setEmailClick(Function0<Unit> function0) {
        this.emailClickListener = function0;
    }
}
