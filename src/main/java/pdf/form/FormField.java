/*
 * Base node of the form field tree, holding the form, its own dictionary and an optional parent
 * group. Full names and inherited values both recurse up the parent chain. Value lookup ends at
 * the form's dictionary when no field in the chain has the key.
 */
package pdf.form;

import pdfcommon.FormNode;
import pdfcore.PdfDict;
import pdfcore.PdfName;
import pdfcore.PdfObject;

public abstract class FormField implements FormNode {
    public final AcroForm form;
    public final PdfDict dict;
    public final FieldGroup parent;

    /**
     * Example: a field named "city" under a group whose full name is "address" yields
     * "address.city". An unnamed child yields "address". Without a parent, or when the parent's
     * name is null, the field's own name is returned, and this may be null.
     */
    public final String getFullName() {
        final String name = this.dict.getString(PdfName.PARTIAL_NAME);
        final FormField group = parent;
        String parentName = null;
        if(group != null)parentName = group.getFullName();

        if (parentName != null) {
            // joins the parent's name and this field's name with a dot
            return name != null ?
                android.support.v4.media.a_2.n(parentName, ".", name) :
                parentName;
        }
        return name;
    }

    public final PdfObject getInheritedValue(final PdfName key) {
        // The search tests containsKey, not a null value, so any entry present in a nearer
        // dictionary stops the search there.
        if (dict.containsKey(key)) return dict.getItem(key);
        if (parent != null) return parent.getInheritedValue(key);
        return this.form.fieldDict.getItem(key);
    }

    public FormField(final AcroForm form, final PdfDict dict, final FieldGroup parent) {
        super();
        this.form = form;
        this.dict = dict;
        this.parent = parent;
    }

    @Override
    public final PdfObject getDictionary() {
        return this.dict;
    }

    @Override
    public final String toString() {
        return getFullName() + "{type: " +
                getClass().getSimpleName() + " value: "
            + getInheritedValue(PdfName.VALUE) + "}";
    }
}
