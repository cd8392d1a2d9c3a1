package pdf.edit;

import kotlin.jvm.functions.Function1;

import lambdas.LambdaBase;

/**
 * Turns any Number into the string of its float value, e.g. 2 gives "2.0".
 */
public final class FloatToString extends LambdaBase implements Function1 {
    public static final FloatToString INSTANCE = new FloatToString();

    public FloatToString() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return String.valueOf(((Number)value).floatValue());
    }
}
