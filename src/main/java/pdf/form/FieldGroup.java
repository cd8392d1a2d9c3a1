/*
 * A FormField with nothing added. The parent links are typed FieldGroup, so name building and
 * inheritance climb through these nodes.
 */
package pdf.form;

import pdfcore.PdfDict;

public final class FieldGroup extends FormField {
    public FieldGroup(AcroForm form, PdfDict dict, FieldGroup parent) {
        super(form, dict, parent);
    }
}
