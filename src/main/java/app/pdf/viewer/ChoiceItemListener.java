/*
 * Connects the search result list to the PDF choice screen by passing only changes in the selected
 * count to PDFChoiceActivity.updateSelectionCount; item check, remove and click callbacks do
 * nothing here.
 */
package app.pdf.viewer;

import adapters.SearchResultAdapter;
import com.pellezo.free.viewer.db.data.DocEntity;
import com.pellezo.free.viewer.ui.reader.PDFChoiceActivity;

import org.jetbrains.annotations.NotNull;

public final class ChoiceItemListener implements SearchResultAdapter.ItemListener {
    public final PDFChoiceActivity activity;

    public ChoiceItemListener(PDFChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(@NotNull DocEntity entity, boolean isSelected) {

    }

    @Override
    public void onItemRemoveClick(@NotNull DocEntity entity, int actionType) {

    }

    @Override
    public void onSelectionCountChanged(int selectedCount) {
        activity.updateSelectionCount(selectedCount);
    }

    @Override
    public void onItemClick(@NotNull DocEntity entity) {

    }
}
