/*
 * Static tables and helpers: a public array of default codes, code-to-code and code-to-name
 * translations, small builders for maps, strings and labels, and a fixed iterator standing in for
 * a service lookup. The translation methods do not depend on each other. mapCode raises a
 * NullPointerException for an unknown code, while the toString-style methods return the string
 * "null". Apart from DEFAULT_CODES, the class holds no state.
 */
package android.support.v4.media;

import com.bytedance.sdk.openadsdk.vb.IL.bg;
import com.google.android.gms.internal.mlkit_common.zzbj;
import com.google.android.gms.internal.mlkit_common.zzbn;
import com.tradplus.ads.common.serialization.asm.MethodWriter;

import enums.EnumValues;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import labels.Label;

public final class ValueTables {
    /**
     * The field is final, but that fixes only the reference. Any code can overwrite the elements,
     * and every reader sees the change.
     */
    public static final int[] DEFAULT_CODES = {1, 2, 3, 4, 5, 6, 7, 8};

    public static int roundProduct(Float f, float f1) {
        // Unboxing a null Float throws a NullPointerException. Math.round rounds half up, so 2.5 ×
        // 1.5 = 3.75 gives 4.
        return Math.round(f.floatValue() * f1);
    }

    public static items.ListItem addAndCreate(ArrayList list, items.ListItem item) {
        // The item passed in is the one stored in the list. The returned ListItem is a separate,
        // new object.
        list.add(item);
        return new items.ListItem();
    }

    public static bg createTagged(String s) {
        bg value = new bg();
        value.IL(s);
        return value;
    }

    public static zzbn buildWithCode(int i) {
        zzbj builder = new zzbj();
        builder.zza(i);
        return builder.zzb();
    }

    public static String intWithString(int i, String s) {
        // 3 with "px" gives "3px".
        return i + s;
    }

    public static String appendIntAndString(StringBuilder builder, int i, String s) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    public static StringBuilder visitMethodAndNewBuilder(MethodWriter writer, int i, String s, String s1, String s2) {
        // The instruction is sent to the writer first. The returned builder is empty and unrelated
        // to that call.
        writer.visitMethodInsn(i, s, s1, s2);
        return new StringBuilder();
    }

    public static HashMap mapOfTwo(String s, String s1, String s2, String s3) {
        HashMap map = new HashMap<>();
        // If s equals s2, the second put wins and the map holds only s3 under that key.
        map.put(s, s1);
        map.put(s2, s3);
        return map;
    }

    public static Label createSecond(String s, String s1) {
        new Label(s);
        return new Label(s1);
    }

    public static void putNewEntry(int i, String s, HashMap map, String s1) {
        // The key is s1 and the value is built from i and s. Any earlier entry under s1 is
        // replaced.
        map.put(s1, new codes.CodedValue(i, s));
    }

    public static void appendLookupAndSuffix(dump.Names names, int i, StringBuffer buffer, String s) {
        // Appends to a StringBuffer, so this is the synchronized counterpart of the StringBuilder
        // version in StringHelpers.
        buffer.append(names.lookup(i));
        buffer.append(s);
    }

    public static void appendClassNameAndSuffix(Class c, StringBuffer buffer, String s) {
        buffer.append(c.getName());
        buffer.append(s);
    }

    public static int[] _values() {
        return EnumValues.ordinals(8);
    }

    public static int[] _values$1() {
        return EnumValues.ordinals(8);
    }

    /**
     * Adds 2 to each code in 1 to 8, so 5 gives 7 and 8 gives 10. Any other value raises a
     * NullPointerException.
     */
    public static int mapCode(int i) {
        if (i == 1) {
            return 3;
        }
        if (i == 2) {
            return 4;
        }
        if (i == 3) {
            return 5;
        }
        if (i == 4) {
            return 6;
        }
        if (i == 5) {
            return 7;
        }
        if (i == 6) {
            return 8;
        }
        if (i == 7) {
            return 9;
        }
        if (i != 8) {
            throw null;
        }
        return 10;
    }

    public static int multiplyDivideAdd(int i, int i1, int i2, int i3) {
        // Integer division truncates before the add: 7 × 3 / 4 + 1 = 21 / 4 + 1 = 5 + 1 = 6. A
        // zero i2 throws ArithmeticException.
        return i * i1 / i2 + i3;
    }

    // Static replacement for a ServiceLoader lookup.
    public static Iterator loadServiceIterator() {
        // Always yields a single new AndroidExceptionPreHandler. A Throwable during construction
        // is wrapped in ServiceConfigurationError, keeping its message and cause.
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new kotlinx.coroutines.android.AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Codes 1 to 8 are named, and anything else returns the string "null".
     */
    public static String documentPartToString(int i) {
        if (i == 1) {
            return "MAIN";
        }
        if (i == 2) {
            return "FOOTNOTE";
        }
        if (i == 3) {
            return "HEADER";
        }
        if (i == 4) {
            return "MACRO";
        }
        if (i == 5) {
            return "ANNOTATION";
        }
        if (i == 6) {
            return "ENDNOTE";
        }
        if (i == 7) {
            return "TEXTBOX";
        }
        if (i == 8) {
            return "HEADER_TEXTBOX";
        }
        return "null";
    }

    /**
     * The four states are named in order from 1 to 4, and other codes return the string "null".
     */
    public static String workStateToString(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "QUEUING";
        }
        if (i == 3) {
            return "QUEUED";
        }
        if (i == 4) {
            return "RUNNING";
        }
        return "null";
    }

    /**
     * Stages 1 to 6 run from INITIALIZE to FINISHED. An out-of-range code returns the string
     * "null" rather than throwing.
     */
    public static String stageToString(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "RESOURCE_CACHE";
        }
        if (i == 3) {
            return "DATA_CACHE";
        }
        if (i == 4) {
            return "SOURCE";
        }
        if (i == 5) {
            return "ENCODE";
        }
        if (i == 6) {
            return "FINISHED";
        }
        return "null";
    }
}
