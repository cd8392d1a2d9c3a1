/*
 * Builds language-country tags: Locale("zh", "TW") gives "zh-TW" and Locale.ENGLISH gives "en".
 * getSystemLanguage takes the first locale of Resources.getSystem()'s configuration.
 */
package app.locale;

import android.content.res.Resources;

import java.util.Locale;

/** Language tags as the app's server takes them: "en", or "zh-TW" where a country sets it apart. */
public final class LocaleUtils {
    public static String getLanguageCode(Locale locale) {
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    /** The device's own language (not the one chosen in the app). */
    public static String getSystemLanguage() {
        return getLanguageCode(Resources.getSystem().getConfiguration().getLocales().get(0));
    }
}
