/*
 * Shared function that formats any number as float text.
 */
package pdf.edit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FloatToString extends Lambda<String> implements Function1<Number, String> {
    public static final FloatToString INSTANCE = new FloatToString();

    public FloatToString() {
        super(1);
    }

    @Override
    public final String invoke(Number value) {
        // The value is converted to float first, so 3 becomes "3.0".
        return String.valueOf(((Number)value).floatValue());
    }
}
