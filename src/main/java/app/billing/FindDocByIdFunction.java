/*
 * Looks up a document by id. It searches the category list for the given type, or the full
 * text-file list when the type is null or has no category list, and returns the first match or
 * null.
 */
package app.billing;

import com.pellezo.free.viewer.db.data.DocEntity;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class FindDocByIdFunction extends kotlin.jvm.internal.Lambda implements Function0 {
    public final DocumentType docType;
    public final long id;

    public FindDocByIdFunction(long id_, DocumentType type) {
        super(0);
        docType = type;
        id = id_;
    }

    @Override
    public final Object invoke() {
        Iterable iterable;
        DocumentType type = docType;
        long id_ = id;
        if (type != null) {
            DocScanner.INSTANCE.getClass();
            iterable = DocScanner.getCategoryList(type);
            if (iterable == null) {
                iterable = DocScanner.textFiles;
            }
        } else {
            iterable = DocScanner.textFiles;
        }
        Iterator iterator = iterable.iterator();
        // The loop only continues past a non-matching entry. A match returns that entry, and an
        // exhausted iterator returns null on the same pass.
        while (true) {
            Object obj = null;
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (((DocEntity) next).getId() != id_) {
                    continue;
                } else if (next != null) {
                    obj = next;
                }
            }
            return (DocEntity) obj;
        }
    }
}
