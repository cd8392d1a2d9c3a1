/*
 * A predicate over document rows: true when the row's item has the same id as the entity given at
 * construction, so it matches every row of that one document.
 */
package adapters;

import com.pellezo.free.viewer.db.data.DocEntity;

import kotlin.jvm.functions.Function1;
import model.DocItem;

/** Matches the rows of one library document (MergeItemListener removes them). */
public final class SameEntityFilter implements Function1<DocItem, Boolean> {
    private final DocEntity entity;

    public SameEntityFilter(DocEntity entity) {
        this.entity = entity;
    }

    @Override
    public Boolean invoke(DocItem row) {
        return row.getItemInfo().getId() == entity.getId();
    }
}
