/*
 * Base for fields whose VALUE may hold several strings. getValues reads only the field's own
 * dictionary, not inherited entries, unlike ChoiceField's lookups.
 */
package pdf.form;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pdfcommon.PdfList;
import pdfcore.PdfArray;
import pdfcore.PdfDict;
import pdfcore.PdfObject;
import pdfcore.PdfName;
import pdfcore.PdfString;

public abstract class MultiValueField extends DocType {
    public MultiValueField(AcroForm form, PdfDict dict, FieldGroup parent) {
        super(form, dict, parent);
    }

    /**
     * A single string becomes a one-element list and an array is converted entry by entry.
     * Anything else, including a missing value, gives an immutable empty list.
     */
    public final List<String> getValues() {
        final PdfObject value = dict.getItem(PdfName.VALUE);
        List<String> values;
        if (value instanceof PdfString) {
            ArrayList<String> single = new ArrayList<>();
            values = single;
            single.add(((PdfString) value).getString());
        } else {
            values = value instanceof PdfArray ?
                PdfList.toStringList((PdfArray) value) : Collections.emptyList();
        }
        return values;
    }

}
