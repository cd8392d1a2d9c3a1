/*
 * Wraps the form dictionary of a PDF together with its owning document. getFields builds top-level
 * FormField objects from the FIELDS array, with no parent. findField and updateAppearances walk
 * the whole field tree through FormFieldIterator. FormField.getInheritedValue reads fieldDict as
 * its last fallback, so the form's own entries act as defaults for every field.
 */
package pdf.form;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pdfcommon.FormNode;
import pdfcommon.PdfList;
import pdfcore.PdfArray;
import pdfcore.PdfDict;
import pdfcore.PdfName;
import pdfcore.PdfObject;
import pdfdoc.FormFieldList;
import pdfdoc.PdfDocument;
import util.AppContext;

public final class AcroForm implements FormNode {
    public final PdfDict fieldDict;
    public final PdfDocument document;

    @Override
    public final PdfObject getDictionary() {
        return fieldDict;
    }

    /**
     * Returns null when the RESOURCES entry is missing or is not a dictionary; otherwise it wraps
     * that dictionary with the document's cache.
     */
    public final FormFieldList getAcroFormFields() {
        final PdfObject resources = fieldDict.getItem(PdfName.RESOURCES);
        return resources instanceof PdfDict ? new FormFieldList((PdfDict) resources,
            document.cache) : null;
    }

    public final List<FormField> getFields() {
        final PdfArray fieldArray = fieldDict.getArray(PdfName.FIELDS);
        // With no FIELDS array the result is an immutable empty list.
        if (fieldArray == null)
            return Collections.emptyList();

        final ArrayList fields = new ArrayList();

        for (int i = 0; i < fieldArray.size(); ++i) {
            final PdfObject item = fieldArray.getObject(i);
            // Entries that are not dictionaries are skipped, as are entries for which
            // AppContext.createField returns null. For example, an array of three entries with one
            // bad entry yields a list of two.
            if (item instanceof PdfDict) {
                final FormField field = AppContext.createField(this, (PdfDict) item, null);
                if (field != null) {
                    fields.add(field);
                }
            }
        }

        // The PdfList is given both the built fields and the source array they came from.
        return new PdfList(fields, fieldArray);
    }

    /**
     * This is a linear walk that returns the first field whose dotted full name matches, for
     * example "address.city" for a child of "address". It returns null when no field matches.
     */
    public final FormField findField(final String fullName) {
        final FormFieldIterator iter = new FormFieldIterator(this);

        while (iter.hasNext()) {
            final FormField field = iter.next();

            if (field.getFullName().equals(fullName))
                return field;
        }

        return null;
    }

    /**
     * Only TerminalField instances refresh; groups are passed over. An IOException from one field
     * stops the walk and leaves the later fields unrefreshed.
     */
    public final void updateAppearances() throws IOException {
        final FormFieldIterator iter = new FormFieldIterator(this);

        while (iter.hasNext()) {
            final FormField field = iter.next();
            if (field instanceof TerminalField)
                ((TerminalField) field).refresh();
        }
    }

    public AcroForm(PdfDict dict, PdfDocument document) {
        this.document = document;
        fieldDict = dict;
    }
}
