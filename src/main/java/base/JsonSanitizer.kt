/*
 * Builds a new date format on every call from the device's locale and settings; time is in epoch
 * milliseconds.
 */
package base

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** A time (ms) as the device shows dates. */
object JsonSanitizer {
    @JvmStatic
    fun format(time: Long, context: Context): String = DateFormat.getDateFormat(context).format(Date(time))
}
