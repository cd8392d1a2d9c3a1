/*
 * Runs inside the caller's coroutine, with the storage walk and database work moved to
 * Dispatchers.IO. Changed entries are found against the current path map before they are inserted,
 * then the MediaStore flow is drained, and only after both does DocScanner reload its lists.
 * Without storage access all scanning is skipped, but the reload event and the end of the spinner
 * still happen.
 */
package app.scan.flow

import app.billing.DocScanner
import bus.EventBus
import com.pellezo.free.viewer.db.DocRepository
import com.pellezo.free.viewer.ui.ReaderHomeActivity
import com.pellezo.free.viewer.ui.home.StoragePermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

/**
 * Home's refresh: with storage access, walks the device's storage now (the hourly walk's steps
 * without its hour gate) and scans MediaStore into the library, refills DocScanner's lists by
 * type, then tells the lists to reload and ends the pull-to-refresh.
 */
class RefreshHomeCoroutine(private val activity: ReaderHomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (StoragePermission.isGranted(activity)) {
            // The view change at the end runs after this block returns, on the caller's context
            // rather than on IO.
            withContext(Dispatchers.IO) {
                val found = DocScanner.scanAllStorage(activity)
                // The new walk is compared with the stored entries by path; a null result inserts
                // nothing.
                DocScanner.filterChangedEntities(found, DocScanner.loadEntityMapByPath())?.let {
                    DocRepository.insertAll(it)
                }
                // collect() with no action only drains the flow, so all of its effect comes from
                // the flow's own steps.
                DocScanner.scanFlow(activity).collect()
                // Runs last so the lists include rows from both the storage walk and the
                // MediaStore scan.
                DocScanner.reloadEntities()
            }
        }
        // Reached with or without permission, so the lists always reload and the pull-to-refresh
        // always ends.
        EventBus.get().post(ValueHolder(1), ValueHolder::class.java.name)
        activity.binding.refreshLayout.isRefreshing = false
    }
}
