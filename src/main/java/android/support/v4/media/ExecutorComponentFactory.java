/*
 * Static helpers that build strings, Bundles and attribute sets, turn small int codes into names
 * or other codes, and do a little float and int arithmetic. The class holds no fields, so the
 * static calls share nothing and can be made in any order. The one instance method,
 * createComponent, meets the InstanceFactory contract by returning executors.MainExecutor.INSTANCE
 * without using the container it is given.
 */
package android.support.v4.media;

import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;

import attrs.Attribute;
import attrs.AttributeValue;
import attrs.Attributes;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.mbridge.msdk.foundation.tools.o0;
import com.tradplus.ads.common.serialization.parser.JSONScanner;

import components.InstanceContainer;
import components.LazyValue;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import text.Query;

public final class ExecutorComponentFactory implements components.InstanceFactory {
    /**
     * Moves the path to (f2, f − f1) and then returns the rect's centre x; for example f = 10 and
     * f1 = 4 draw a line to (f2, 6). The path is changed in place.
     */
    public static int lineToDifferenceAndCenterX(float f, float f1, Path path, float f2, Rect rect) {
        path.lineTo(f2, f - f1);
        return rect.centerX();
    }

    public static Bundle bundleOf(String s, String s1) {
        Bundle bundle = new Bundle();
        bundle.putString(s, s1);
        return bundle;
    }

    public static Query createNormalized(String s) {
        return new Query(s).normalize();
    }

    /**
     * i only sets the builder's starting capacity and never appears in the text, so (16, "id=", 7)
     * gives "id=7".
     */
    public static String stringWithCapacity(int i, String s, int i1) {
        return new StringBuilder(i).append(s).append(i1).toString();
    }

    /**
     * The builder is changed in place and its whole contents are returned, so earlier text stays
     * in front of the message. A null message is appended as the text "null".
     */
    public static String appendMessage(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String stringWithLong(String s, long l) {
        return new StringBuilder(s).append(l).toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String s, String s1) {
        builder.append(s);
        builder.append(s1);
        return builder.toString();
    }

    public static StringBuilder builderOfFiveStrings(String s, String s1, String s2, String s3, String s4) {
        return new StringBuilder(s).append(s1).append(s2).append(s3).append(s4);
    }

    public static Attributes withAttribute(String s, AttributeValue value, Attributes attributes) {
        return attributes.with(new Attribute(s, value));
    }

    public static void appendFormattedAndSuffix(int i, StringBuffer buffer, String s) {
        buffer.append(dump.Formatter.formatValue(i));
        buffer.append(s);
    }

    /**
     * Each int is boxed before it is put. Later puts replace earlier ones, so if s equals s2 the
     * map ends up holding i2 under that key.
     */
    public static void putFourInts(int i, HashMap map, String s, int i1, String s1, int i2, String s2, int i3, String s3) {
        map.put(s, i);
        map.put(s1, i1);
        map.put(s2, i2);
        map.put(s3, i3);
    }

    /**
     * The caller's builder keeps the appended message, and its full text goes to o0.b with s as
     * the first argument.
     */
    public static void appendMessageAndLogError(Exception e, StringBuilder builder, String s) {
        builder.append(e.getMessage());
        o0.b(s, builder.toString());
    }

    /**
     * The throwable is appended through its toString, not getMessage, so the result carries its
     * class name as well as any message.
     */
    public static void logErrorWithThrowable(String s, Throwable e, String s1) {
        o0.b(s1, new StringBuilder(s).append(e).toString());
    }

    /**
     * Returns 1 to 4 unchanged. Any other value reaches throw null, which raises a
     * NullPointerException.
     */
    public static int mapCode(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * 1 gives "BASE" and 2 gives "REALTIME"; any other value raises a NullPointerException.
     */
    public static String modeName(int i) {
        if (i == 1) {
            return "BASE";
        }
        if (i != 2) {
            throw null;
        }
        return "REALTIME";
    }

    public static char charAtSum(int i, int i1, int i2, JSONScanner scanner) {
        // The index is the int sum, so 3, 4 and 5 read the character at 12.
        return scanner.charAt(i + i1 + i2);
    }

    public static float multiplyDivideMultiply(float f, float f1, float f2, float f3) {
        // Evaluated left to right as ((f × f1) / f2) × f3; 2, 3, 4, 5 give 7.5. A zero f2 follows
        // float rules and gives an infinity or NaN rather than throwing.
        return f * f1 / f2 * f3;
    }

    public static int scaleOffset(int i, int i1, int i2, int i3) {
        // (10 − 4) × 2 + 1 = 13. Overflow wraps as int arithmetic does.
        return (i - i1) * i2 + i3;
    }

    /**
     * Codes 1 to 3 are named. Any other code returns the four-letter string "null", not a null
     * reference, so callers can print the result directly.
     */
    public static String statusToString(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        if (i == 3) {
            return "AUTH_ERROR";
        }
        return "null";
    }

    /**
     * Same pattern as statusToString: 1 to 3 are named, and anything else yields the string
     * "null".
     */
    public static String runReasonToString(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (i == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    @Override
    public final Object createComponent(InstanceContainer componentContainer) {
        LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
        return executors.MainExecutor.INSTANCE;
    }
}
