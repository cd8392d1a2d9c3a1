/*
 * Static helpers that pass floats through v.b or t0.a for an int result, read an IObjectWrapper
 * from a Parcel, build and log strings, translate several 1-based code sets to and from names, and
 * do small int and float arithmetic. fontFormatValueOf, fontFormatName and fontFormatToString
 * share one mapping from TTF, OTF and PFB to 1, 2 and 3, but the two name methods differ on
 * unknown codes. loadDispatcherFactories returns a fixed iterator with a single factory in it.
 * createComponent gives the whole container to TransportRegistrar.b and returns what that call
 * returns. The class holds no fields.
 */
package android.support.v4.media;

import android.graphics.Path;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.Log;

import com.anythink.core.common.c.t;
import com.anythink.expressad.foundation.h.v;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.datatransport.TransportRegistrar;
import com.mbridge.msdk.foundation.tools.t0;
import com.tradplus.ads.common.util.LogUtil;

import components.InstanceContainer;

import dispatch.DispatcherFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class TransportComponentFactory implements components.InstanceFactory {
    public static int convertAnythinkDimension(float f) {
        // t.b().g() is evaluated first, then its result and f go to v.b, whose int is returned as
        // is.
        return v.b(t.b().g(), f);
    }

    public static int lineToAndOffsetCenterX(Path path, float f, float f1, Rect rect, int i) {
        // Draws to (f, f1) and returns the rect's centre x minus i; a centre of 50 with i = 8
        // gives 42.
        path.lineTo(f, f1);
        return rect.centerX() - i;
    }

    public static com.anythink.core.d.b obtainAnythinkInstance() {
        return com.anythink.core.d.b.a(t.b().g());
    }

    public static IObjectWrapper readObjectWrapperAndRecycle(Parcel parcel) {
        // The binder has to be read before recycle is called. After this returns, the caller must
        // not touch the parcel again.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static String concatThree(String s, String s1, String s2) {
        // A null argument shows up as the text "null" in the joined result.
        return s + s1 + s2;
    }

    public static StringBuilder builderOfStringIntString(String s, int i, String s1) {
        return new StringBuilder(s).append(i).append(s1);
    }

    public static StringBuilder builderOfStringIntStringIntString(String s, int i, String s1, int i1, String s2) {
        return new StringBuilder(s).append(i).append(s1).append(i1).append(s2);
    }

    public static StringBuilder builderOfThreeStrings(String s, String s1, String s2) {
        return new StringBuilder(s).append(s1).append(s2);
    }

    public static StringBuilder reportErrorAndStartBuilder(Throwable e, com.mbridge.msdk.video.bt.component.a component, Object o, String s) {
        // component.a receives o and the throwable's message. The returned builder starts from s
        // alone and contains none of that message.
        component.a(o, e.getMessage());
        return new StringBuilder(s);
    }

    public static HashMap singletonClassMap(Class c, registry.ClassEntry entry) {
        // Returns a raw, mutable map holding one class key.
        HashMap map = new HashMap<>();
        map.put(c, entry);
        return map;
    }

    public static void appendHexAndSuffix(int i, StringBuffer buffer, String s) {
        // Appends lower-case hex with no prefix: 255 gives "ff" and −1 gives "ffffffff".
        buffer.append(Integer.toHexString(i));
        buffer.append(s);
    }

    public static void appendClassNameAndSuffix(Class c, StringBuilder builder, String s) {
        builder.append(c.getName());
        builder.append(s);
    }

    public static void logInfoWithBoolean(String s, boolean z, String s1) {
        // The tag is the last argument s1, and the message is s followed by z; ("ready=", true,
        // "Tag") logs "ready=true" at info level under "Tag".
        Log.i(s1, new StringBuilder(s).append(z).toString());
    }

    public static void appendAndShowLog(StringBuilder builder, String s) {
        // The builder keeps s, and its whole text, not just s, goes to LogUtil.ownShow.
        builder.append(s);
        LogUtil.ownShow(builder.toString());
    }

    public static int convertMbridgeDimension(float f) {
        // Same shape as convertAnythinkDimension: the value from c.n().d() and f go to t0.a, whose
        // int is returned.
        return t0.a(com.mbridge.msdk.foundation.controller.c.n().d(), f);
    }

    /**
     * Unlike fontFormatToString, a code outside 1 to 3 raises a NullPointerException here instead
     * of returning "null".
     */
    public static String fontFormatName(int i) {
        if (i == 1) {
            return "TTF";
        }
        if (i == 2) {
            return "OTF";
        }
        if (i != 3) {
            throw null;
        }
        return "PFB";
    }

    /**
     * 1 and 2 are named, and any other code returns the string "null".
     */
    public static String noteTypeToString(int i) {
        if (i == 1) {
            return "ENDNOTE";
        }
        if (i == 2) {
            return "FOOTNOTE";
        }
        return "null";
    }

    /**
     * Same names as fontFormatName, but an unknown code returns the string "null" and nothing is
     * thrown.
     */
    public static String fontFormatToString(int i) {
        if (i == 1) {
            return "TTF";
        }
        if (i == 2) {
            return "OTF";
        }
        if (i == 3) {
            return "PFB";
        }
        return "null";
    }

    /**
     * Codes 1 to 13 each map to one token name, and the rest return the string "null".
     */
    public static String tokenKindToString(int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i == 2) {
            return "STRING";
        }
        if (i == 3) {
            return "NAME";
        }
        if (i == 4) {
            return "LITERAL";
        }
        if (i == 5) {
            return "REAL";
        }
        if (i == 6) {
            return "INTEGER";
        }
        if (i == 7) {
            return "START_ARRAY";
        }
        if (i == 8) {
            return "END_ARRAY";
        }
        if (i == 9) {
            return "START_PROC";
        }
        if (i == 10) {
            return "END_PROC";
        }
        if (i == 11) {
            return "START_DICT";
        }
        if (i == 12) {
            return "END_DICT";
        }
        if (i == 13) {
            return "CHARSTRING";
        }
        return "null";
    }

    public static int fontFormatValueOf(String s) {
        // A null name fails with its own message before any comparison. Matching is exact and
        // case-sensitive, and it gives the codes that fontFormatName and fontFormatToString turn
        // back into names.
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("TTF")) {
            return 1;
        }
        if (s.equals("OTF")) {
            return 2;
        }
        if (!s.equals("PFB")) {
            // Any name other than the three listed throws IllegalArgumentException with the name
            // appended.
            throw new IllegalArgumentException("No enum constant com.tom_roush.pdfbox.pdmodel.font.FontFormat."
                    .concat(s));
        }
        return 3;
    }

    /**
     * AUTO, TEXT, BYTE and NUMERIC map to 1 to 4 in that order. A null name throws a
     * NullPointerException and any other name throws IllegalArgumentException.
     */
    public static int compactionValueOf(String s) {
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("AUTO")) {
            return 1;
        }
        if (s.equals("TEXT")) {
            return 2;
        }
        if (s.equals("BYTE")) {
            return 3;
        }
        if (!s.equals("NUMERIC")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(s));
        }
        return 4;
    }

    /**
     * L, M, Q and H map to 1 to 4, so "Q" gives 3. Only exact single upper-case letters are
     * accepted.
     */
    public static int errorCorrectionLevelValueOf(String s) {
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("L")) {
            return 1;
        }
        if (s.equals("M")) {
            return 2;
        }
        if (s.equals("Q")) {
            return 3;
        }
        if (!s.equals("H")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel."
                    .concat(s));
        }
        return 4;
    }

    /**
     * A permutation of 1 to 4 onto 0 to 3: 1 stays 1, 2 gives 0, 3 stays 3 and 4 gives 2. Anything
     * else raises a NullPointerException.
     */
    public static int mapCode(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 0;
        }
        if (i == 3) {
            return 3;
        }
        if (i != 4) {
            throw null;
        }
        return 2;
    }

    /**
     * 1 gives 46 and 2 gives 2; any other value raises a NullPointerException.
     */
    public static int firstKindCode(int i) {
        if (i == 1) {
            return 46;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }

    /**
     * Same pattern as firstKindCode, shifted by one: 1 gives 47 and 2 gives 3.
     */
    public static int secondKindCode(int i) {
        if (i == 1) {
            return 47;
        }
        if (i != 2) {
            throw null;
        }
        return 3;
    }

    /**
     * False for 1 to 3 and true for 4 and 5. Values outside 1 to 5 raise a NullPointerException.
     */
    public static boolean isKindFourOrFive(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i != 5) {
            throw null;
        }
        return true;
    }

    /**
     * Codes 1 to 6 return mixed-case names such as "UseOutlines"; any other value raises a
     * NullPointerException.
     */
    public static String pageModeName(int i) {
        if (i == 1) {
            return "UseNone";
        }
        if (i == 2) {
            return "UseOutlines";
        }
        if (i == 3) {
            return "UseThumbs";
        }
        if (i == 4) {
            return "FullScreen";
        }
        if (i == 5) {
            return "UseOC";
        }
        if (i != 6) {
            throw null;
        }
        return "UseAttachments";
    }

    public static float multiplyTwiceAndDivide(float f, float f1, float f2, float f3) {
        // Both multiplications happen before the division: 2 × 3 × 4 / 8 = 3.0.
        return f * f1 * f2 / f3;
    }

    public static int multiplyAndAddTwo(int i, int i1, int i2, int i3) {
        // 3 × 4 + 5 + 6 = 23, with int overflow wrapping.
        return i * i1 + i2 + i3;
    }

    public static int sumCombineAndAdd(int i, int i1, int i2, int i3, int i4) {
        // Only the first three values are summed before numbers.IntOps.combine is called with i3,
        // and i4 is added to the result afterward.
        return numbers.IntOps.combine(i + i1 + i2, i3) + i4;
    }

    // Static replacement for a ServiceLoader lookup.
    public static Iterator loadDispatcherFactories() {
        // The list always holds exactly one new PlatformDispatcherFactory. Any Throwable raised
        // while building it is rethrown as ServiceConfigurationError with the same message and the
        // original as its cause. The iterator's remove throws UnsupportedOperationException.
        try {
            return Arrays.asList(new DispatcherFactory[]{new platform.PlatformDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void throwUnsupported(Object o, int i, int i1, int i2) {
        throw null;
    }

    @Override
    public final Object createComponent(InstanceContainer componentContainer) {
        // The container goes straight to TransportRegistrar.b, and that call's result is returned
        // unchanged.
        return TransportRegistrar.b(componentContainer);
    }
}
