/*
 * Gson fills the four serialized fields from the JSON keys named in @SerializedName. selected and
 * position are @Transient, so Gson's default exclusion skips them when reading and writing, and
 * they start at false and 0.
 */
package model

import com.google.gson.annotations.SerializedName

/** A file in the user's cloud, as /file/list gives it; selected and position are the list's. */
class CloudFile {
    @SerializedName("file_id")
    var id: Long = 0
    @SerializedName("file_name")
    var name: String = ""
    @SerializedName("file_size")
    var size: Long = 0
    @SerializedName("update_time")
    var modified: Long = 0

    @Transient
    var selected = false

    /** The row's index in the list it is shown in. */
    @Transient
    var position = 0
}
