/*
 * Collects static helpers: small builders for layout params, strings and config objects, plus
 * lookup tables keyed by 1-based integer codes. Codes 1 to 12 index parallel tables for
 * notification title and description resources, notification names, notification ids, push keys
 * and request codes, so one code picks a matching set across all of them. _values asks EnumValues
 * for 12 ordinals, matching that table size. Other lookups cover two-entry size tables and name
 * tables for three- and five-value codes. The class is also an OnCompleteListener whose callback
 * does nothing.
 */
package android.support.v4.media;

import android.util.Base64;
import android.widget.RelativeLayout;

import com.anythink.core.common.c.t;
import com.anythink.expressad.atsignalcommon.windvane.h;
import com.pellezo.free.viewer.all.R;
import com.google.android.gms.internal.mlkit_common.zzbj;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mbridge.msdk.foundation.tools.o0;

import java.util.ArrayList;

import enums.EnumValues;

import model.TextEntry;

import options.ConfigOptions;

public final class MediaHelper implements OnCompleteListener {
    /**
     * Builds params with width i and height i2 and adds rule i3 with no anchor view, so it suits
     * parent-relative rules such as alignment or centering.
     */
    public static RelativeLayout.LayoutParams newLayoutParams(int i, int i2, int i3) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i2);
        layoutParams.addRule(i3);
        return layoutParams;
    }

    public static com.anythink.core.d.a resolveAdEntry(com.anythink.core.d.b source) {
        return source.b(t.b().p());
    }

    /**
     * Counts from the end: i = 1 gives the last element and i = size gives the first; i = 0 or i >
     * size is out of range, and get throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList arrayList, int i) {
        return arrayList.get(arrayList.size() - i);
    }

    /**
     * Encodes the string's bytes in the platform default charset using Base64 flags i, such as
     * Base64.NO_WRAP. The result is held in an immutable local before the h.a() call, so that call
     * cannot change what is returned.
     */
    public static String encodeBase64(String str, int i) {
        String encodeToString = Base64.encodeToString(str.getBytes(), i);
        h.a();
        return encodeToString;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder newStringBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static TextEntry createFromStrings(String a, String b, String c) {
        new TextEntry(a);
        new TextEntry(b);
        return new TextEntry(c);
    }

    /**
     * Creates a fresh zzbj on each call, sets i on it, and stores its built value into the
     * caller's builder before building. The passed builder is changed, so reusing it later keeps
     * this config.
     */
    public static ConfigOptions buildResult(int i, ConfigOptions.Builder builder) {
        zzbj optionsBuilder = new zzbj();
        optionsBuilder.zza(i);
        builder.setConfig(optionsBuilder.zzb());
        return builder.build();
    }

    /**
     * Joins a and b into one message and passes it with tag to o0.b.
     */
    public static void reportMessage(String a, String b, String tag) {
        o0.b(tag, new StringBuilder(a).append(b).toString());
    }

    /**
     * Appends in a fixed order: value, a, the system property named prop, then b. A missing
     * property is written as the text "null", because StringBuffer.append(String) writes a null
     * argument that way.
     */
    public static void appendSystemInfo(StringBuffer sb, int value, String a, String prop, String b) {
        sb.append(value);
        sb.append(a);
        sb.append(System.getProperty(prop));
        sb.append(b);
    }

    public static int[] _values() {
        return EnumValues.ordinals(12);
    }

    /**
     * Codes 2, 3 and 4 share one title resource, while the other codes each have their own. Any
     * code outside 1 to 12 reaches throw null, which throws a NullPointerException.
     */
    public static int getTitleRes(int i) {
        if (i == 1) {
            return R.string.iy;
        } else if (i == 2) {
            return R.string.iq;
        } else {
            if (i == 3) {
                return R.string.iq;
            } else if (i == 4) {
                return R.string.iq;
            } else {
                if (i == 5) {
                    return R.string.j1;
                } else if (i == 6) {
                    return R.string.iw;
                } else {
                    if (i == 7) {
                        return R.string.j5;
                    } else if (i == 8) {
                        return R.string.j3;
                    } else {
                        if (i == 9) {
                            return R.string.j9;
                        } else if (i == 10) {
                            return R.string.j7;
                        } else {
                            if (i == 11) {
                                return R.string.it;
                            } else if (i == 12) {
                                return R.string.ir;
                            } else {
                                throw null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same 1-to-12 code range as getTitleRes: code 1 gives "NOTIFICATION_NEW_DOCS" and
     * code 12 gives "NOTIFICATION_DOC_2PDF_FAIL". Any other code throws a NullPointerException.
     */
    public static String getNotificationName(int i) {
        if (i == 1) {
            return "NOTIFICATION_NEW_DOCS";
        }
        if (i == 2) {
            return "NOTIFICATION_NOT_FINISHED_DOCS";
        }
        if (i == 3) {
            return "NOTIFICATION_NEW_PHOTO";
        }
        if (i == 4) {
            return "NOTIFICATION_PHOTO_TO_PDF";
        }
        if (i == 5) {
            return "NOTIFICATION_DONT_FORGOT";
        }
        if (i == 6) {
            return "NOTIFICATION_GOTO_BED";
        }
        if (i == 7) {
            return "NOTIFICATION_MERGE_SUCCESSFUL";
        }
        if (i == 8) {
            return "NOTIFICATION_MERGE_FAIL";
        }
        if (i == 9) {
            return "NOTIFICATION_SPLIT_SUCCESSFUL";
        }
        if (i == 10) {
            return "NOTIFICATION_SPLIT_FAIL";
        }
        if (i == 11) {
            return "NOTIFICATION_DOC_2PDF_SUCCESS";
        }
        if (i == 12) {
            return "NOTIFICATION_DOC_2PDF_FAIL";
        }
        throw null;
    }

    /**
     * Ids are not contiguous: code 2 gives 10003 but code 3 gives 10005, and codes 11 and 12 give
     * 100013 and 100014. Never derive an id by arithmetic on the code.
     */
    public static int getNotificationId(int i) {
        if (i == 1) {
            return 10002;
        }
        if (i == 2) {
            return 10003;
        }
        if (i == 3) {
            return 10005;
        }
        if (i == 4) {
            return 10006;
        }
        if (i == 5) {
            return 10007;
        }
        if (i == 6) {
            return 10008;
        }
        if (i == 7) {
            return 10009;
        }
        if (i == 8) {
            return 10010;
        }
        if (i == 9) {
            return 10011;
        }
        if (i == 10) {
            return 10012;
        }
        if (i == 11) {
            return 100013;
        }
        if (i == 12) {
            return 100014;
        }
        throw null;
    }

    /**
     * Keys follow the same code order as getNotificationName, for example code 6 gives
     * "push_go_to_bed". Unknown codes throw a NullPointerException.
     */
    public static String getPushKey(int i) {
        if (i == 1) {
            return "push_new_file";
        }
        if (i == 2) {
            return "push_unfinish_read";
        }
        if (i == 3) {
            return "push_new_photo";
        }
        if (i == 4) {
            return "push_photo_to_PDF";
        }
        if (i == 5) {
            return "push_no_forgotten";
        }
        if (i == 6) {
            return "push_go_to_bed";
        }
        if (i == 7) {
            return "push_merge_successful";
        }
        if (i == 8) {
            return "push_merge_fail";
        }
        if (i == 9) {
            return "push_split_successful";
        }
        if (i == 10) {
            return "push_split_fail";
        }
        if (i == 11) {
            return "doc_to_pdf_success";
        }
        if (i == 12) {
            return "doc_to_pdf_fail";
        }
        throw null;
    }

    /**
     * Unlike the ids, request codes are contiguous: code n returns 999 + n, so code 5 gives 1004.
     */
    public static int getRequestCode(int i) {
        if (i == 1) {
            return 1000;
        }
        if (i == 2) {
            return 1001;
        }
        if (i == 3) {
            return 1002;
        }
        if (i == 4) {
            return 1003;
        }
        if (i == 5) {
            return 1004;
        }
        if (i == 6) {
            return 1005;
        }
        if (i == 7) {
            return 1006;
        }
        if (i == 8) {
            return 1007;
        }
        if (i == 9) {
            return 1008;
        }
        if (i == 10) {
            return 1009;
        }
        if (i == 11) {
            return 1010;
        }
        if (i == 12) {
            return 1011;
        }
        throw null;
    }

    /**
     * Unlike getTitleRes, every code from 1 to 12 has a distinct description resource.
     */
    public static int getDescriptionRes(int i) {
        if (i == 1) {
            return R.string.iz;
        }
        if (i == 2) {
            return R.string.iv;
        }
        if (i == 3) {
            return R.string.j0;
        }
        if (i == 4) {
            return R.string.ja;
        }
        if (i == 5) {
            return R.string.j2;
        }
        if (i == 6) {
            return R.string.ix;
        }
        if (i == 7) {
            return R.string.j6;
        }
        if (i == 8) {
            return R.string.j4;
        }
        if (i == 9) {
            return R.string.j_;
        }
        if (i == 10) {
            return R.string.j8;
        }
        if (i == 11) {
            return R.string.iu;
        }
        if (i == 12) {
            return R.string.is;
        }
        throw null;
    }

    /**
     * Only codes 1 and 2 are defined: 1 gives 256 and 2 gives 16384. getLimitSize uses the same
     * codes to return 65536 and 1048576.
     */
    public static int getSizeFlag(int i) {
        if (i == 1) {
            return 256;
        }
        if (i == 2) {
            return 16384;
        }
        throw null;
    }

    public static int getLimitSize(int i) {
        if (i == 1) {
            return 65536;
        }
        if (i == 2) {
            return 1048576;
        }
        throw null;
    }

    /**
     * Uses plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value without
     * error.
     */
    public static int sumOf(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    /**
     * Returns normally only for null. Any non-null argument throws ClassCastException.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Unknown codes return the four-character string "null", not a null reference, so this method
     * never returns null.
     */
    public static String getStateName(int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i == 2) {
            return "ADDING";
        }
        return i == 3 ? "REMOVING" : "null";
    }

    /**
     * Follows the same pattern for codes 1 to 5, for example 4 gives "REGISTERED". Any other value
     * yields the string "null".
     */
    public static String getRegistrationStateName(int i) {
        if (i == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (i == 2) {
            return "NOT_GENERATED";
        }
        if (i == 3) {
            return "UNREGISTERED";
        }
        if (i == 4) {
            return "REGISTERED";
        }
        return i == 5 ? "REGISTER_ERROR" : "null";
    }

    @Override
    public void onComplete(Task task) {
    }
}
