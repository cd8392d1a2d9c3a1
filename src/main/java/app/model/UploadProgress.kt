package app.model

/** A user's cloud usage and quota as CloudApi and UserSession pass it on (plain; [cloud] settles its fields). */
data class UploadProgress(val usedSpace: Long, val totalSpace: Long, val usedCount: Long, val totalCount: Long)
