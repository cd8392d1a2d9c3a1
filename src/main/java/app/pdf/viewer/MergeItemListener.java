/*
 * Lets the merge screen remove entries from its file list. A remove click drops the matching items
 * from the adapter, redraws the list and passes the new item count to the merge button update;
 * other item events are ignored.
 */
package app.pdf.viewer;

import adapters.SameEntityFilter;
import adapters.SearchResultAdapter;
import com.pellezo.free.viewer.db.data.DocEntity;
import com.pellezo.free.viewer.ui.reader.PDFMergeActivity;
import common.ActivityUtils;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MergeItemListener implements SearchResultAdapter.ItemListener {
    public final PDFMergeActivity activity;

    public MergeItemListener(PDFMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(@NotNull DocEntity entity, boolean isSelected) {

    }

    @Override
    public void onItemRemoveClick(@NotNull DocEntity entity, int actionType) {
        // Rapid repeated taps are dropped, so one burst of clicks removes only once.
        if (ActivityUtils.isFastClick()) {
            return;
        }

        SearchResultAdapter adapter = activity.adapter;
        if (adapter != null) {
            // Every item matching SameEntityFilter for this entity is removed, not just the first.
            CollectionsKt.removeAll(adapter.items, new SameEntityFilter(entity));
            adapter.notifyDataSetChanged();
            activity.updateMergeButton(adapter.getItemCount());
        }
    }

    @Override
    public void onSelectionCountChanged(int selectedCount) {

    }

    @Override
    public void onItemClick(@NotNull DocEntity entity) {

    }
}
