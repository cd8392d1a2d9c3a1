/*
 * Both values are read once, when the object first loads, and each is null when its variable is
 * unset.
 */
package app.billing

/**
 * Storage roots that the system names in the environment: the emulated storage target (a user's
 * storage is its child named by the user id) and the secondary storages (a path list).
 */
object StorageEnv {
    val forcePathEnv: String? = System.getenv("EMULATED_STORAGE_TARGET")
    val forceRootPathEnv: String? = System.getenv("SECONDARY_STORAGE")
}
