/*
 * Holds the language list and turns the stored choice into a Locale. resolve wraps a context in a
 * copy of its configuration that carries that locale, so resources load in the chosen language
 * while the original context stays unchanged.
 */
package app.billing

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's language: the ones the picker offers, the one the user chose (MMKV "key_app_language"),
 * and contexts that show the app in it.
 */
object ContextResolver {

    class LanguageItem(val code: String, val name: String) {
        /**
         * Only the language part counts, so an item "pt" matches both pt-BR and pt-PT.
         */
        fun matches(locale: Locale): Boolean = locale.language == Locale.forLanguageTag(code).language
    }

    @JvmStatic
    val languages: List<LanguageItem> = listOf(
        LanguageItem("en", "English"),
        LanguageItem("es", "Español"),
        LanguageItem("pt", "Português"),
        LanguageItem("fr", "Français"),
        LanguageItem("de", "Deutsch"),
        LanguageItem("it", "Italiano"),
        LanguageItem("ru", "Русский"),
        LanguageItem("tr", "Türkçe"),
        LanguageItem("id", "Bahasa Indonesia"),
        LanguageItem("ja", "日本語"),
        LanguageItem("ko", "한국어"),
        LanguageItem("zh", "中文"),
    )

    /** The language the user chose, or null before the choice. */
    @JvmStatic
    val currentLocale: Locale?
        get() = MmkvHolder.getString("key_app_language").takeIf { it.isNotEmpty() }?.let { Locale.forLanguageTag(it) }

    /** The locale a context shows its resources in. */
    @JvmStatic
    fun resolveLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /** context, showing its resources in the chosen language (context itself before the choice). */
    @JvmStatic
    fun resolve(context: Context): Context {
        val locale = currentLocale ?: return context
        // The configuration is copied so the source context's own configuration is not modified.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
