/*
 * A multi-value field whose refresh always passes an empty string to ValueSetter, whatever values
 * are stored.
 */
package pdf.form;

import java.io.IOException;

import pdfcore.PdfDict;

public final class RadioGroupField extends MultiValueField {
    public RadioGroupField(AcroForm form, PdfDict dict, FieldGroup parent) {
        super(form, dict, parent);
    }

    @Override
    public final void refresh() throws IOException {
        new ValueSetter(this).setValue("");
    }
}
