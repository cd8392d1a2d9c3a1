/*
 * Translates between Android View visibility constants and a 1-based state code (1 removed, 2
 * visible, 3 gone, 4 invisible), and applies such a code back to a view. getEffectiveVisibility
 * reads a view's state through convertVisibility, and getVisibilityName names the codes.
 * applyVisibility uses the same numbering to detach, show or hide a view, logging through
 * FragmentManager's verbose switch. The other methods are small string, map, log and option
 * builders, plus name tables for other code sets.
 */
package android.support.v4.media;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.anythink.basead.ui.SdkBannerATView;
import com.anythink.core.common.c.t;
import com.anythink.core.common.t.l;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.tradplus.ads.common.util.CustomLogUtils;

import format.ShortFormat;

import java.util.HashMap;

public final class VisibilityHelper {
    /**
     * Maps View.VISIBLE (0) to 2, INVISIBLE (4) to 4 and GONE (8) to 3, which getVisibilityName
     * calls VISIBLE, INVISIBLE and GONE. Code 1, removed, is never produced here, and any other
     * input throws IllegalArgumentException naming the value.
     */
    public static int convertVisibility(int visibility) {
        if (visibility == 0) {
            return 2;
        }
        if (visibility == 4) {
            return 4;
        }
        if (visibility == 8) {
            return 3;
        }
        throw new IllegalArgumentException(StringHelpers.appendInt("Unknown visibility ", visibility));
    }

    /**
     * Resolves an id at runtime from a and b using the banner's context, then searches this
     * banner's own view subtree. findViewById returns null when no view has that id.
     */
    public static View findViewByName(SdkBannerATView sdkBannerATView, String a, String b) {
        return sdkBannerATView.findViewById(l.a(sdkBannerATView.getContext(), a, b));
    }

    /**
     * Unlike MediaHelper.newLayoutParams, this adds rule i3 anchored to subject i4, such as a
     * sibling view's id.
     */
    public static RelativeLayout.LayoutParams newLayoutParams(int i, int i2, int i3, int i4) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i2);
        layoutParams.addRule(i3, i4);
        return layoutParams;
    }

    public static com.anythink.expressad.foundation.g.d.b getConfig() {
        return com.anythink.expressad.foundation.g.d.b.a(t.b().g());
    }

    /**
     * Builds a new zzav on each call with i set, so no options instance is shared between callers.
     */
    public static zzav createOptions(int i) {
        zzar optionsBuilder = new zzar();
        optionsBuilder.zza(i);
        return optionsBuilder.zzb();
    }

    public static String concatWithInt(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * Changes sb and returns its entire contents, including any text it held before this call.
     */
    public static String appendBoolean(StringBuilder sb, boolean flag, String a) {
        sb.append(flag);
        sb.append(a);
        return sb.toString();
    }

    /**
     * Values are autoboxed to Integer. A repeated key keeps only the later value: if k1 equals k3,
     * the map holds v3.
     */
    public static void putIntEntries(int v1, HashMap map, String k1, int v2, String k2,
            int v3, String k3, int v4, String k4) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }

    /**
     * sb keeps a and b after logging, so reusing the same builder repeats earlier text in later
     * messages.
     */
    public static void logToBuilder(StringBuilder sb, String a, String b,
            CustomLogUtils utils, CustomLogUtils.TradPlusLog log) {
        sb.append(a);
        sb.append(b);
        utils.log(log, sb.toString());
    }

    public static void appendShort(short s, StringBuffer sb, String a) {
        sb.append(ShortFormat.format(s));
        sb.append(a);
    }

    /**
     * Expects a code in convertVisibility's numbering: 1 removes the view from its parent, 2 sets
     * VISIBLE, 3 GONE and 4 INVISIBLE.
     */
    public static final void applyVisibility(int visibility, View view) {
        int visibilityState;
        // Zero is not a valid code, so throw null raises a NullPointerException.
        if (visibility == 0) {
            throw null;
        }
        // Shifting to zero-based lets the branches test 0 to 3. Codes above 4 fall through and
        // leave the view untouched.
        int sw = visibility - 1;
        if (sw == 0) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            // A view with no parent is already detached, so nothing is removed.
            if (viewGroup != null) {
                // Level 2 is Log.VERBOSE, so these messages appear only when FragmentManager
                // verbose logging is enabled.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view "
                            + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        if (sw != 1) {
            if (sw != 2) {
                if (sw != 3) {
                    return;
                }
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view "
                            + view + " to INVISIBLE");
                }
                visibilityState = 4;
            } else {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view "
                            + view + " to GONE");
                }
                visibilityState = 8;
            }
        } else {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view "
                        + view + " to VISIBLE");
            }
            visibilityState = 0;
        }
        // Reached only for codes 2 to 4, because the removal branch returns earlier and never
        // changes visibility.
        view.setVisibility(visibilityState);
    }

    /**
     * A fully transparent view that is still VISIBLE counts as invisible: alpha 0 with visibility
     * 0 gives 4 instead of 2. Otherwise convertVisibility decides.
     */
    public static int getEffectiveVisibility(View view) {
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return convertVisibility(view.getVisibility());
    }

    /**
     * Two codes only: 1 gives 41 and 2 gives 40. Anything else throws a NullPointerException.
     */
    public static int getStatusCode(int i) {
        if (i == 1) {
            return 41;
        }
        if (i == 2) {
            return 40;
        }
        throw null;
    }

    public static String getVisibilityName(int i) {
        if (i == 1) {
            return "REMOVED";
        }
        if (i == 2) {
            return "VISIBLE";
        }
        if (i == 3) {
            return "GONE";
        }
        // Unmatched codes, including 0, return the string "null" rather than throwing.
        return i == 4 ? "INVISIBLE" : "null";
    }

    /**
     * Covers codes 1 to 6. Any other value yields the string "null".
     */
    public static String getNetworkTypeName(int i) {
        if (i == 1) {
            return "NOT_REQUIRED";
        }
        if (i == 2) {
            return "CONNECTED";
        }
        if (i == 3) {
            return "UNMETERED";
        }
        if (i == 4) {
            return "NOT_ROAMING";
        }
        if (i == 5) {
            return "METERED";
        }
        return i == 6 ? "TEMPORARILY_UNMETERED" : "null";
    }

    /**
     * Covers codes 1 to 5, for example 3 gives "SUBTRACT". Any other value yields the string
     * "null".
     */
    public static String getOperationName(int i) {
        if (i == 1) {
            return "MERGE";
        }
        if (i == 2) {
            return "ADD";
        }
        if (i == 3) {
            return "SUBTRACT";
        }
        if (i == 4) {
            return "INTERSECT";
        }
        return i == 5 ? "EXCLUDE_INTERSECTIONS" : "null";
    }
}
