/*
 * Each call reads and parses the stored string afresh; nothing is cached.
 */
package storage

import app.billing.MmkvHolder
import com.google.gson.reflect.TypeToken
import model.ImageItem
import utils.JsonUtils

/** The saved signature pictures, a JSON list under MMKV "uj4FrHDk" (written by saveSignatureCoroutine). */
object ImageStore {
    @JvmStatic
    fun items(): List<ImageItem> {
        val json = MmkvHolder.getString("uj4FrHDk")
        if (json.isNullOrEmpty()) return emptyList()
        // Unparseable JSON gives an empty list, and entries whose file no longer exists are left
        // out without rewriting the store.
        return runCatching { JsonUtils.gson().fromJson<List<ImageItem>>(json, object : TypeToken<List<ImageItem>>() {}.type) }
            .getOrNull().orEmpty().filter { java.io.File(it.path).exists() }
    }
}
