/*
 * update stores the four values under their MMKV tags and only then posts them through
 * UserSession. Every value is read from the JSON as a long by JsonResponses. MmkvHolder.putLong
 * takes the value first and the key second.
 */
package cloud

import app.billing.JsonResponses
import app.billing.MmkvHolder
import app.login.UserSession
import app.model.UploadProgress
import com.google.gson.JsonObject

/** The usage the server reports with a file call's data: stored (UserSession.readUsage reads it back) and posted. */
object CloudState {
    @JvmStatic
    fun update(data: JsonObject) {
        // Without total_space nothing is stored or posted; any other missing value counts as 0.
        val totalSpace = JsonResponses.getLong(data, "total_space") ?: return
        val usage = UploadProgress(
            JsonResponses.getLong(data, "used_space") ?: 0, totalSpace,
            JsonResponses.getLong(data, "used_count") ?: 0, JsonResponses.getLong(data, "total_count") ?: 0
        )
        MmkvHolder.putLong(usage.spaceUsed, "USE_CAPACITY_TAG")
        MmkvHolder.putLong(usage.spaceLimit, "MAX_CAPACITY_TAG")
        MmkvHolder.putLong(usage.trafficUsed, "USE_FLOW_TAG")
        MmkvHolder.putLong(usage.trafficLimit, "MAX_FLOW_TAG")
        UserSession.postUsage(usage)
    }
}
