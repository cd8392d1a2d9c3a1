/*
 * Bottom sheet bound to the reader home activity, built with a change callback that does nothing.
 * It keeps the activity so callers can reach its views, and it holds an expanded flag.
 */
package app.scan.flow;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import org.jetbrains.annotations.NotNull;

public final class HomeSheetBehavior extends ActivityBottomSheet {

    @NotNull
    public final ReaderHomeActivity activity;

    public HomeSheetBehavior(@NotNull ReaderHomeActivity activity) {
        super(activity, NoOpBooleanAction.INSTANCE);
        this.activity = activity;
    }

    public boolean sheetExpanded;
}
