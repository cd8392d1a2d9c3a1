/*
 * Gson fills the private fields by reflection, mapping snake_case keys through @SerializedName;
 * token, name and avatar match their own names. Keys missing from the reply leave the Long fields
 * at 0. The getters only read, so after parsing an instance changes only through name and avatar.
 */
package app.login

import com.google.gson.annotations.SerializedName

/**
 * The user as the app's server describes one (its user info, read by CloudApi and kept by
 * UserSession). user_id 0 is a guest, which counts as signed out.
 */
class UserInfo {
    /**
     * An absent user_id also leaves 0, so a reply without it reads as a guest.
     */
    @SerializedName("user_id")
    private var userId: Long = 0
    private var token: String? = null
    var name: String? = null
    var avatar: String? = null
    @SerializedName("subscription_expire_time")
    private var vipExpireTime: Long = 0
    @SerializedName("used_space")
    private var usedSpace: Long = 0
    @SerializedName("total_space")
    private var totalSpace: Long = 0
    @SerializedName("used_count")
    private var usedCount: Long = 0
    @SerializedName("total_count")
    private var totalCount: Long = 0
    @SerializedName("trial_state")
    private var trialState: Long = 0
    @SerializedName("trial_expire_time")
    private var trialExpireTime: Long = 0

    fun getUserId() = userId
    fun getToken() = token
    fun getVipExpireTime() = vipExpireTime
    fun getUsedSpace() = usedSpace
    fun getTotalSpace() = totalSpace
    fun getUsedCount() = usedCount
    fun getTotalCount() = totalCount
    fun getTrialState() = trialState
    fun getTrialExpireTime() = trialExpireTime
}
