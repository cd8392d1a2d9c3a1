/*
 * Removes each given document from its category list and from the full text-file list; documents
 * with no type are left in both lists. Each remove call matches by equals, so it takes out one
 * equal entry per list.
 */
package app.billing;

import com.pellezo.free.viewer.db.data.DocEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveDocsFunction extends kotlin.jvm.internal.Lambda implements Function0 {
    public final List<DocEntity> docs;

    public RemoveDocsFunction(List<DocEntity> list) {
        super(0);
        docs = list;
    }

    @Override
    public final Object invoke() {
        for (DocEntity entity : docs) {
            DocumentType type = entity.getDocType();
            if (type != null) {
                DocScanner.INSTANCE.getClass();
                DocScanner.getCategoryList(type).remove(entity);
                DocScanner.textFiles.remove(entity);
            }
        }
        return Unit.INSTANCE;
    }
}
