/*
 * A ChoiceField with no overrides; it keeps all of ChoiceField's value, option and refresh
 * handling.
 */
package pdf.form;

import pdfcore.PdfDict;

public final class ComboField extends ChoiceField {
    public ComboField(AcroForm form, PdfDict dict, FieldGroup parent) {
        super(form, dict, parent);
    }
}
