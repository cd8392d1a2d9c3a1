package widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the office engine's document view: a vertical scroll of pages, one TextView each,
 * on a grey ground. The current page (1-based) is the last one whose top has passed a third of the
 * view's height, or the last page once the view is scrolled to the bottom.
 */
public class ReaderComponent extends ScrollView {
    private final LinearLayout pages;
    private Runnable onPageChange;
    private int currentPage = 1;

    public ReaderComponent(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(8);
        pages.setPadding(pad, pad, pad, pad);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds a page showing text; monospace keeps a spreadsheet's padded columns in line. */
    public void addPage(CharSequence text, boolean monospace) {
        TextView page = new TextView(getContext());
        page.setText(text);
        page.setTextColor(Color.BLACK);
        page.setBackgroundColor(Color.WHITE);
        page.setTextSize(TypedValue.COMPLEX_UNIT_SP, monospace ? 12 : 14);
        if (monospace) {
            page.setTypeface(Typeface.MONOSPACE);
        }
        int pad = dp(16);
        page.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(8);
        pages.addView(page, params);
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Scrolls to the page at index (0-based) once the pages are laid out. */
    public void showPage(int index) {
        post(() -> {
            View page = pages.getChildAt(index);
            if (page != null) {
                scrollTo(0, page.getTop());
            }
        });
    }

    public void setOnPageChange(Runnable onPageChange) {
        this.onPageChange = onPageChange;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int page = 1;
        int mark = t + getHeight() / 3;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getTop() <= mark) {
                page = i + 1;
            }
        }
        if (!canScrollVertically(1)) {
            page = pages.getChildCount();
        }
        if (page != currentPage) {
            currentPage = page;
            if (onPageChange != null) {
                onPageChange.run();
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
