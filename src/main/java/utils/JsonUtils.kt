/*
 * Keeps one Gson instance, which every gson() call hands back.
 */
package utils

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
