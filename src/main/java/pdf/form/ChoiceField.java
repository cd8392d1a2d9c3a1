/*
 * Base for choice-style fields whose value is kept as a name under VALUE. The value may also be a
 * decimal index into the options list. getValue turns a stored index back into option text.
 * selectOption maps option text to the matching widget's "on" appearance state. applyValue writes
 * that value and syncs every widget's appearance state. refresh re-applies the stored value
 * through one of these two paths.
 */
package pdf.form;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pdfannot.Widget;
import pdfannot.WidgetAppearance;
import pdfannot.WidgetEntry;
import pdfappearance.ActionTable;
import pdfcommon.PdfList;
import pdfcore.PdfArray;
import pdfcore.PdfDict;
import pdfcore.PdfName;
import pdfcore.PdfObject;
import pdfcore.PdfString;

public abstract class ChoiceField extends TerminalField {

    /**
     * Example: with options [A, B, C], a stored /1 yields "B", a stored /5 yields "5" because it
     * is out of range, and a stored /B yields "B". A value that is not a name, including a missing
     * one, yields "Off".
     */
    public String getValue() {
        final PdfObject inheritedField = getInheritedValue(PdfName.VALUE);
        if (inheritedField instanceof PdfName) {
            final String value = ((PdfName) inheritedField).name;
            final List<String> choiceOptions = getOptions();
            if (!choiceOptions.isEmpty()) {
                try {
                    final int index = Integer.parseInt(value, 10);
                    if (index >= 0 && index < choiceOptions.size())
                        return choiceOptions.get(index);
                } catch (NumberFormatException ignore) {
                }
            }
            return value;
        }
        return "Off";
    }

    /**
     * This requires one widget per option, matched by position, and throws before anything changes
     * if the counts differ.
     */
    public final void selectOption(final String s) {
        final List<WidgetEntry> widgets = getWidgets();
        final List<String> options = getOptions();
        if (widgets.size() != options.size())
            throw new IllegalArgumentException(
                "The number of options doesn't match the number of widgets");
        String val = s;
        if (!s.equals(PdfName.OFF.name)) {
            final int selected = options.indexOf(s);
            // An option that is not in the list leaves the field unchanged.
            if (selected == -1) return;
            final List<WidgetEntry> widgets_2 = getWidgets();
            if (selected < widgets_2.size()) {
                final WidgetAppearance appearance = widgets_2.get(selected).getAppearance();
                if (appearance != null) {
                    ActionTable actionTable = appearance.getActionTable();
                    if (actionTable != null) {
                        // the first state other than "off" becomes the value
                        for (final PdfName name : actionTable.getEntries().keySet())
                            if (PdfName.OFF.name.compareTo(name.name) != 0) {
                                val = name.name;
                                applyValue(val);
                                return;
                            }
                    }
                }
            }
            // Reached when the selected widget has no appearance, no action table, or only an
            // "off" state; the field's value then becomes an empty string.
            val = "";
        }

        applyValue(val);
    }

    /**
     * Each widget with an appearance shows s if its action table has a state of that name, and
     * shows the off state otherwise. Widgets without an appearance keep their current state.
     */
    public final void applyValue(final String s) {
        dict.setName(PdfName.VALUE, s);
        for (final WidgetEntry widgetEntry : getWidgets()) {
            final Widget widget = widgetEntry;
            if (widgetEntry.getAppearance() != null) {
                if (widget.getAppearance().getActionTable() != null
                    && ((PdfDict) ((PdfObject) widget.getAppearance().getActionTable().getDictionary())).containsKey(PdfName.of(s))) {
                    widget.dict.setName(PdfName.APPEARANCE_STATE, s);
                } else {
                    widget.dict.setName(PdfName.APPEARANCE_STATE,
                        PdfName.OFF.name);
                }
            }
        }
    }

    public ChoiceField(AcroForm form, PdfDict dict, FieldGroup parent) {
        super(form, dict, parent);
    }

    /**
     * With options present, a stored numeric name such as /2 selects options.get(2). A non-numeric
     * or missing value makes parseInt throw, and the field is left unchanged. With no options, the
     * current value is re-applied, which writes "Off" when the stored value is not a name.
     */
    @Override
    public void refresh() {
        final List<String> choiceOptions = getOptions();
        if (choiceOptions.size() > 0) {
            try {
                final PdfObject storedValue = getInheritedValue(PdfName.VALUE);
                final int index = Integer.parseInt(
                    storedValue instanceof PdfName ? ((PdfName) storedValue).name : "");
                if (index < choiceOptions.size())
                    this.selectOption(choiceOptions.get(index));
            } catch (NumberFormatException ignore) {
            }
        } else {
            this.applyValue(this.getValue());
        }
    }

    /**
     * The OPTIONS entry may be inherited. A single string becomes a one-element list, an array is
     * converted by PdfList.toStringList, and anything else gives an immutable empty list.
     */
    public List<String> getOptions() {
        final PdfObject inheritedValue = this.getInheritedValue(PdfName.OPTIONS);
        ArrayList<String> arrayList;

        if (inheritedValue instanceof PdfString) {
            arrayList = new ArrayList<>();
            arrayList.add(((PdfString) inheritedValue).getString());
        } else {
            if (inheritedValue instanceof PdfArray) {
                return PdfList.toStringList((PdfArray) inheritedValue);
            }
            return Collections.emptyList();
        }
        return arrayList;
    }
}
