/*
 * A ConstraintLayout that inflates a divider-row layout as its child and checks that the required
 * child views exist before building a DividerRowBinding. Drawing and touch go straight to the
 * ConstraintLayout defaults, so the view adds no behaviour beyond holding the binding.
 */
package app.reader.annot;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellezo.free.viewer.all.R;

import org.jetbrains.annotations.NotNull;

import app.binding.ViewBinder;
import app.databinding.DividerRowBinding;

public final class SignBarView extends ConstraintLayout {
    @NotNull
    public final DividerRowBinding binding;

    public SignBarView(AppCompatActivity context) {
        super(context, null, 0);

        // Inflated without attaching and then added explicitly, so the inflated root becomes this
        // view's child.
        View view = LayoutInflater.from(context).inflate(R.layout.hx, this, false);
        addView(view);

        // i names the view currently being looked up, so the exception reports the first one that
        // is missing.
        int i = R.id.br;
        View dividerRow = ViewBinder.findView(R.id.br, view);
        if (dividerRow != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;

            i = R.id.sp;
            AppCompatImageView icon = (AppCompatImageView) ViewBinder.findView(R.id.sp, view);
            if (icon != null) {

                i = R.id.yk;
                LinearLayout contentLayout = (LinearLayout) ViewBinder.findView(R.id.yk, view);
                if (contentLayout != null) {

                    i = R.id.a5k;
                    AppCompatTextView textView = (AppCompatTextView) ViewBinder.findView(R.id.a5k, view);
                    if (textView != null) {

                        // The image and text views are only checked for presence. The binding
                        // keeps the root, the divider row and the content layout.
                        binding = new DividerRowBinding(constraintLayout, dividerRow, contentLayout);
                        return;
                    }
                }
            }
        }

        // Reached when any lookup fails; construction then throws, naming that view's resource.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dispatchDraw(@NotNull Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(@NotNull MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
