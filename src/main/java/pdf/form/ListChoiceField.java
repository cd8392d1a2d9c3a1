/*
 * A ChoiceField with no overrides; it keeps ChoiceField's behaviour for values, options and
 * refresh.
 */
package pdf.form;

import pdfcore.PdfDict;

public final class ListChoiceField extends ChoiceField {
    public ListChoiceField(AcroForm form, PdfDict dict, FieldGroup parent) {
        super(form, dict, parent);
    }
}
