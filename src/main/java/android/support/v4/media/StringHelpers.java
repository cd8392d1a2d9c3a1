/*
 * Static helpers that assemble text in StringBuilders, build small maps, pass built text on to
 * o0.a or t.a.a, and convert several 1-based int codes to and from names. filterModeValueOf and
 * filterModeName are exact inverses over the ten names, from DOCS = 1 to RENAME = 10. Several code
 * methods raise a NullPointerException for an unknown code, while the toString-style ones return
 * the string "null" instead. The class has no fields, so calls do not depend on each other.
 */
package android.support.v4.media;

import android.graphics.Path;
import android.graphics.Rect;

import com.mbridge.msdk.foundation.same.report.l;
import com.mbridge.msdk.foundation.tools.o0;
import com.tradplus.ads.common.serialization.parser.JSONLexerBase;

import enums.EnumValues;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringHelpers {
    public static int lineToSumAndCenterX(float f, float f1, Path path, float f2, Rect rect) {
        // Same as the path helper in ExecutorComponentFactory, except the y value is the sum: f =
        // 10 and f1 = 4 draw to (f2, 14).
        path.lineTo(f2, f + f1);
        return rect.centerX();
    }

    public static l buildReport(String s) {
        return new l.b(s).a();
    }

    public static String numberClassNameWith(Number number, String s) {
        // Uses the runtime class's full name; an Integer 5 with s = " value" gives
        // "java.lang.Integer value".
        return number.getClass().getName().concat(s);
    }

    public static String stringWithInt(String s, int i) {
        return new StringBuilder(s).append(i).toString();
    }

    public static String trimEnds(String s, int i, int i1) {
        // i is the number of characters dropped from the end and i1 the number dropped from the
        // start. "abcdef" with i = 1 and i1 = 2 gives substring(2, 5), which is "cde". If i + i1
        // exceeds the length, substring throws StringIndexOutOfBoundsException.
        return s.substring(i1, s.length() - i);
    }

    public static String stringWithObject(String s, Object o) {
        return new StringBuilder(s).append(o).toString();
    }

    /**
     * Appends to the caller's builder and returns all of its text, including anything it already
     * held.
     */
    public static String appendTwoStringsAndInt(StringBuilder builder, String s, String s1, int i) {
        builder.append(s);
        builder.append(s1);
        builder.append(i);
        return builder.toString();
    }

    public static String appendMessage(Throwable e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static StringBuilder builderOfInt(int i) {
        return new StringBuilder().append(i);
    }

    public static StringBuilder builderOfString(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder builderOfStringLongString(String s, long l, String s1) {
        return new StringBuilder(s).append(l).append(s1);
    }

    /**
     * Returns a raw, mutable HashMap that the caller owns.
     */
    public static HashMap singletonStringMap(String s, String s1) {
        HashMap map = new HashMap<>();
        map.put(s, s1);
        return map;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied before it is wrapped, so later changes to the argument do not show
        // through. Writes to the result throw UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void appendLookupAndSuffix(dump.Names names, int i, StringBuilder builder, String s) {
        builder.append(names.lookup(i));
        builder.append(s);
    }

    public static void appendIntStringIntString(StringBuilder builder, int i, String s, int i1, String s1) {
        builder.append(i);
        builder.append(s);
        builder.append(i1);
        builder.append(s1);
    }

    public static void appendAndLogBigo(StringBuilder builder, String s, int i, int i1, String s1) {
        // The builder keeps s, and its full text goes as the last argument to the static a method
        // of t.a, after i, i1 and s1.
        builder.append(s);
        sg.bigo.ads.common.t.a.a(i, i1, s1, builder.toString());
    }

    public static void appendFourStrings(StringBuilder builder, String s, String s1, String s2, String s3) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }

    public static void appendMessageAndLog(Throwable e, StringBuilder builder, String s) {
        // Like appendMessage, but the final text is passed to o0.a with s first instead of being
        // returned.
        builder.append(e.getMessage());
        o0.a(s, builder.toString());
    }

    /**
     * Only 1 and 2 are named here; 3 falls through to the string "null", unlike the three-code
     * version in ExecutorComponentFactory.
     */
    public static String statusToString(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }

    /**
     * Code 4 maps to the upper-case name "NULL", which is different from the lower-case "null"
     * returned for codes outside 1 to 7.
     */
    public static String layerTypeToString(int i) {
        if (i == 1) {
            return "PRE_COMP";
        }
        if (i == 2) {
            return "SOLID";
        }
        if (i == 3) {
            return "IMAGE";
        }
        if (i == 4) {
            return "NULL";
        }
        if (i == 5) {
            return "SHAPE";
        }
        if (i == 6) {
            return "TEXT";
        }
        if (i == 7) {
            return "UNKNOWN";
        }
        return "null";
    }

    public static int filterModeValueOf(String s) {
        // A null name fails at once with its own message, before any equals call can be made on
        // it.
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        // Matching is exact and case-sensitive, so "docs" is rejected. Codes run from 1 upward in
        // the same order filterModeName uses.
        if (s.equals("DOCS")) {
            return 1;
        }
        if (s.equals("RECENT")) {
            return 2;
        }
        if (s.equals("BOOKMARK")) {
            return 3;
        }
        if (s.equals("ADDED")) {
            return 4;
        }
        if (s.equals("SEARCH")) {
            return 5;
        }
        if (s.equals("MERGE")) {
            return 6;
        }
        if (s.equals("CHOICE")) {
            return 7;
        }
        if (s.equals("SPLIT")) {
            return 8;
        }
        if (s.equals("DELETE")) {
            return 9;
        }
        if (!s.equals("RENAME")) {
            // An unknown name throws IllegalArgumentException with the name appended to the
            // message.
            throw new IllegalArgumentException("No enum constant com.pellezo.free.viewer.ui.home.FilterMode."
                    .concat(s));
        }
        return 10;
    }

    public static int[] _values() {
        return EnumValues.ordinals(4);
    }

    /**
     * 1, 2 and 3 move down by one to 0, 1 and 2, but 4 stays 4, so 3 is never produced. Any other
     * input raises a NullPointerException.
     */
    public static int mapCode(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * True only for 2 and 4. Values outside 1 to 4 raise a NullPointerException instead of
     * returning false.
     */
    public static boolean isSecondOrFourth(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i != 4) {
            throw null;
        }
        return true;
    }

    /**
     * True only for 3 and 4; values outside 1 to 4 raise a NullPointerException.
     */
    public static boolean isThirdOrFourth(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return true;
        }
        if (i != 4) {
            throw null;
        }
        return true;
    }

    public static char charAtSum(int i, int i1, int i2, JSONLexerBase base) {
        // Reads at the int sum of the three offsets, as in ExecutorComponentFactory.charAtSum.
        return base.charAt(i + i1 + i2);
    }

    public static double scaleOffset(double d, double d1, double d2, double d3) {
        // Double version of the shift-and-scale: (5 − 1) × 0.5 + 2 = 4.0.
        return (d - d1) * d2 + d3;
    }

    public static void throwUnsupported(int i, int i1, Class c) {
        throw null;
    }

    /**
     * Inverse of filterModeValueOf; for example "SPLIT" goes to 8 and back to "SPLIT". Codes
     * outside 1 to 10 raise a NullPointerException.
     */
    public static String filterModeName(int i) {
        if (i == 1) {
            return "DOCS";
        }
        if (i == 2) {
            return "RECENT";
        }
        if (i == 3) {
            return "BOOKMARK";
        }
        if (i == 4) {
            return "ADDED";
        }
        if (i == 5) {
            return "SEARCH";
        }
        if (i == 6) {
            return "MERGE";
        }
        if (i == 7) {
            return "CHOICE";
        }
        if (i == 8) {
            return "SPLIT";
        }
        if (i == 9) {
            return "DELETE";
        }
        if (i != 10) {
            throw null;
        }
        return "RENAME";
    }

    /**
     * Code 9 gives the upper-case "NULL", which a caller can tell apart from the lower-case "null"
     * returned for unknown codes.
     */
    public static String jsonTokenToString(int i) {
        if (i == 1) {
            return "BEGIN_ARRAY";
        }
        if (i == 2) {
            return "END_ARRAY";
        }
        if (i == 3) {
            return "BEGIN_OBJECT";
        }
        if (i == 4) {
            return "END_OBJECT";
        }
        if (i == 5) {
            return "NAME";
        }
        if (i == 6) {
            return "STRING";
        }
        if (i == 7) {
            return "NUMBER";
        }
        if (i == 8) {
            return "BOOLEAN";
        }
        if (i == 9) {
            return "NULL";
        }
        if (i == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }
}
