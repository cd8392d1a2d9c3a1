/*
 * A process-wide holder for the logged-in user. It caches the UserInfo in memory and persists it
 * as JSON in MMKV, with the token stored separately under KEY_USER_TOKEN. LiveData values are
 * posted through a main-looper Handler, so the setters can be called from any thread. saveSession
 * announces changes with UserInfoChangedEvent, and login announces itself with UserLoggedInEvent
 * after storage is written.
 */
package app.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.billing.MmkvHolder
import app.json.GsonProvider
import app.model.UploadProgress
import app.scan.flow.UserInfoChangedEvent
import app.scan.flow.UserLoggedInEvent
import bus.EventBus
import storage.MmkvInitializer
import com.tencent.mmkv.MMKV

object UserSession {
    /** The cloud's usage and quotas, from the user info and from each file call. */
    @JvmField
    val usageData = MutableLiveData<UploadProgress>()
    /**
     * The user is over the cloud's limit: the user info's trial_expire_time (lastSyncTime, when the
     * free use ended) lies before its trial_state. daysLeft of the 60 days from then remain to
     * subscribe; at 0 the cloud screen shows only its upgrade view.
     */
    val limitExceeded = MutableLiveData<Boolean>()
    /**
     * In-memory cache, filled by loadSession or saveSession and preferred over storage.
     */
    var session: UserInfo? = null
    /**
     * Stays null until updateTrialState runs.
     */
    var daysLeft: Int? = null
    var lastSyncTime: Long? = null

    @JvmStatic
    fun loadSession(): UserInfo? = runCatching {
        session ?: run {
            val raw = readString("Xrsmv5jH")
            if (raw.isNotEmpty()) {
                session = GsonProvider.get().fromJson(raw, UserInfo::class.java)
                session
            } else {
                null
            }
        }
    }.getOrNull()

    /**
     * This checks storage only and ignores the in-memory cache.
     */
    fun hasSavedSession(): Boolean =
        readString("Xrsmv5jH").isNotEmpty()

    // Reads a string from MMKV; returns "" when it is missing or MMKV is unavailable.
    private fun readString(key: String): String {
        // The result stays "" for a blank key, a missing entry, or any throwable during
        // initialization or the read.
        var value = ""
        if (!TextUtils.isEmpty(key)) {
            try {
                if (MmkvHolder.mmkv == null) {
                    synchronized(MmkvInitializer::class.java) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize()
                            MmkvHolder.mmkv = MMKV.i()
                        }
                    }
                }
                MmkvHolder.mmkv?.g(key, "")?.let { value = it }
            } catch (e: Throwable) {
            }
        }
        return value
    }

    @JvmStatic
    fun updateTrialState(trialStart: Long, lastSync: Long) {
        lastSyncTime = lastSync
        val elapsed = System.currentTimeMillis() - lastSync
        // Whole days come from integer division of the elapsed milliseconds. For example, 10.5
        // days elapsed gives 10, so 50 days remain. 75 days elapsed gives -15, which is clamped to
        // 0 on the next line.
        val remaining = 60 - (elapsed / (24 * 60 * 60 * 1000)).toInt()
        daysLeft = if (remaining < 0) 0 else remaining
        // This is true when lastSync is earlier than trialStart.
        val exceeded = 0 > lastSync - trialStart
        Handler(Looper.getMainLooper()).post { limitExceeded.value = exceeded }
    }

    @JvmStatic
    fun postUsage(usage: UploadProgress) {
        Handler(Looper.getMainLooper()).post { usageData.value = usage }
    }

    @JvmStatic
    fun readUsage(): UploadProgress {
       // The four stored longs are passed to UploadProgress in the order: used capacity, max
       // capacity, used flow, max flow.
       val maxCapacity= MmkvHolder.getLong("MAX_CAPACITY_TAG")
        val maxFlow =  MmkvHolder.getLong("MAX_FLOW_TAG")
        val useCapacity =  MmkvHolder.getLong("USE_CAPACITY_TAG")
        val useFlow =  MmkvHolder.getLong("USE_FLOW_TAG")
        return UploadProgress(useCapacity, maxCapacity, useFlow, maxFlow)

    }

    @JvmStatic
    fun isSessionValid(): Boolean =
        loadSession()?.let { it.getUserId() != 0L } == true

    fun login(response: LoginResponse): UserInfo? {
        // This works from the cached session, not from the response. If nothing is cached, the
        // stored JSON stays removed and null is returned.
        val user = session
        MmkvHolder.remove("Xrsmv5jH")
        user?.apply {
            saveSession(this)
        }

        // This runs after saveSession, so when both tokens are non-null, the response's token is
        // the one left under KEY_USER_TOKEN.
        response.getToken()?.let { MmkvHolder.putString("KEY_USER_TOKEN", it) }
        EventBus.get().post(UserLoggedInEvent(), UserLoggedInEvent::class.java.name)
        return user
    }

    @JvmStatic
    fun saveSession(user: UserInfo) {
        session = user
        MmkvHolder.putString(
            "Xrsmv5jH",
            GsonProvider.get().toJson(user)
        )
        user.getToken()?.let { MmkvHolder.putString("KEY_USER_TOKEN", it) }
        EventBus.get().post(UserInfoChangedEvent(), UserInfoChangedEvent::class.java.name)
    }
}
