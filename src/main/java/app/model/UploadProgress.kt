package app.model

/**
 * A user's cloud usage and quotas in bytes, as the app's server gives them: space kept in the cloud
 * (used_space of total_space) and traffic, the bytes moved by uploads and downloads (used_count of
 * total_count). An upload needs room in both.
 */
data class UploadProgress(
    @JvmField val spaceUsed: Long,
    @JvmField val spaceLimit: Long,
    @JvmField val trafficUsed: Long,
    @JvmField val trafficLimit: Long,
)
