/*
 * Every event goes to the FirebaseAnalytics instance of App.instance. logEvent is the base: the
 * helpers below turn their arguments into one "value" string, while onEvent and logFileOpen build
 * their own parameter bundles. setUserProperty and setSource set user properties instead of
 * logging events.
 */
package app.billing

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.pellezo.free.viewer.App
import listener.AdErrorListener

/**
 * The app's event log, handed to Firebase Analytics. A value, when given, goes out as the
 * event's "value" parameter. It also hears the ads' reports (AdsSettings sets it as their
 * listener).
 */
object Analytics : AdErrorListener {

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, value: String? = null) {
        val params = Bundle()
        if (value != null) {
            params.putString("value", value)
        }
        FirebaseAnalytics.getInstance(App.instance).logEvent(name, params)
    }

    /** An ad report: logged under its "ueih" name, with its other fields as parameters. */
    override fun onEvent(event: JsonObject) {
        val params = Bundle()
        for ((key, value) in event.entrySet()) {
            // The name key is left out of the parameters, and JSON null fields are put as null
            // values.
            if (key != "ueih") params.putString(key, if (value.isJsonNull) null else value.asString)
        }
        FirebaseAnalytics.getInstance(App.instance).logEvent(event.get("ueih").asString, params)
    }

    /** A document opened in the office reader: "open_file_type" with its type, and "from" outside (another app) or the app. */
    @JvmStatic
    fun logFileOpen(type: String, external: Boolean) {
        val params = Bundle()
        params.putString("value", type)
        params.putString("from", if (external) "outside" else "app")
        FirebaseAnalytics.getInstance(App.instance).logEvent("open_file_type", params)
    }

    /** A document opened in the PDF reader: "open_file_type" with its type, as logFileOpen; demo: the app's demo file. */
    @JvmStatic
    fun trackOpen(type: String, demo: Boolean) {
        // For example, trackOpen("pdf", true) logs "open_file_type" with the value "pdf:demo".
        logEvent("open_file_type", if (demo) "$type:demo" else type)
    }

    @JvmStatic
    fun setUserProperty(name: String, value: String?) {
        // A null value is passed on to Firebase, which clears the property.
        FirebaseAnalytics.getInstance(App.instance).setUserProperty(name, value)
    }

    /** The screen the user came through (7: the questionnaire), kept as the "source" user property. */
    @JvmStatic
    fun setSource(source: Int) {
        setUserProperty("source", source.toString())
    }

    /** A screen could show an ad of kind (2 native, 3 banner) in its slot. */
    @JvmStatic
    fun logAdChance(kind: Int, slot: String) {
        // For example, a native ad in slot "home" logs the value "2:home".
        logEvent("ad_chance", "$kind:$slot")
    }

    /** A step of the first-run flow (1 the language picker shown, 2 a language confirmed). */
    @JvmStatic
    fun logStep(step: Int) {
        logEvent("first_open_step", step.toString())
    }

    /** A step of the storage permission flow (3 asked, 4 runtime dialog, 5 back from the system). */
    @JvmStatic
    fun logPermissionStep(step: Int) {
        logEvent("files_permissions_step", step.toString())
    }

    @JvmStatic
    fun setPermissionGranted(granted: Boolean?) {
        // A null argument is logged as the text "null".
        logEvent("files_permissions_granted", granted.toString())
    }

    @JvmStatic
    fun logNotificationPermission(requested: Boolean, granted: Boolean) {
        // For example, permission asked and refused logs "true,false".
        logEvent("notification_permission", "$requested,$granted")
    }
}
