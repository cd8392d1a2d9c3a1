/*
 * Replaces the cached document lists with a new set. The full text-file list receives every
 * document, and the four category lists are cleared and then refilled according to each document's
 * type.
 */
package app.billing;

import com.pellezo.free.viewer.db.data.DocEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplaceDocListFunction extends kotlin.jvm.internal.Lambda implements Function0 {
    public final List<DocEntity> docs;

    public ReplaceDocListFunction(List<DocEntity> list) {
        super(0);
        docs = list;
    }

    @Override
    public final Object invoke() {
        ArrayList docList = DocScanner.textFiles;
        docList.clear();
        docList.addAll((Collection) docs);
        DocScanner.wordFiles.clear();
        DocScanner.excelFiles.clear();
        DocScanner.presentationFiles.clear();
        DocScanner.pdfFiles.clear();
        Iterator iterator = docs.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // An entry that throws is skipped, so the rest are still sorted into categories; the
            // full list already holds it.
            try {
                DocEntity entity = (DocEntity) next;
                DocumentType type = entity.getDocType();
                if (type != null) {
                    // Documents typed OTHER, or with no type, end up only in the full list.
                    if (type == DocumentType.OTHER) {
                        type = null;
                    }
                    if (type != null) {
                        DocScanner.INSTANCE.getClass();
                        DocScanner.getCategoryList(type).add(entity);
                    }
                }
            } catch (Throwable unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
