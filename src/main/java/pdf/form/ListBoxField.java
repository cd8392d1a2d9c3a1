/*
 * A multi-value field whose refresh writes only its first stored value, or an empty string when it
 * has none, through ValueSetter.
 */
package pdf.form;

import java.io.IOException;
import java.util.List;

import pdfcore.PdfDict;

public final class ListBoxField extends MultiValueField {
    public ListBoxField(AcroForm form, PdfDict dict, FieldGroup parent) {
        super(form, dict, parent);
    }

    @Override
    public final void refresh() throws IOException {
        final ValueSetter setter = new ValueSetter(this);
        final List<String> values = this.getValues();
        setter.setValue(!values.isEmpty() ? values.get(0) : "");
    }
}
