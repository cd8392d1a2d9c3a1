/*
 * A ChoiceField that reports no options and an empty value, and whose refresh does nothing, so
 * updateAppearances never changes its widgets.
 */
package pdf.form;

import java.util.Collections;
import java.util.List;

import pdfcore.PdfDict;

public final class EmptyChoiceField extends ChoiceField {
    public EmptyChoiceField(final AcroForm form, final PdfDict dict, final FieldGroup parent) {
        super(form, dict, parent);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final List<String> getOptions() {
        return Collections.emptyList();
    }

    @Override
    public final String getValue() {
        return "";
    }
}
