/*
 * Finds document files on the device through MediaStore queries and recursive walks of storage
 * roots, turns them into DocEntity records and stores them through DocRepository. reloadEntities
 * and refreshDemoFiles copy database rows into the in-memory category lists, under the lock taken
 * by runSynchronized. The scanning flag, changed through setScanning, makes scanFlow and
 * scanStorageIfDue return early while another scan is in progress, and mirrors its state to
 * scanningStatus. scanStorageIfDue scans all storage at most once an hour, recording the time in
 * MMKV. It marks rows whose files vanished as removed and inserts only new or changed files.
 */
package app.billing

import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.scan.flow.ValueHolder
import com.pellezo.free.viewer.App
import com.pellezo.free.viewer.db.DocRepository
import com.pellezo.free.viewer.db.data.DocEntity
import com.tencent.mmkv.MMKV
import util.ContextUtils
import storage.MmkvInitializer
import bus.EventBus
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mime.MimeType
import java.io.File
import java.util.LinkedHashSet
import java.util.LinkedList
import kotlin.math.abs

object DocScanner {
    /**
     * Category lists filled from database rows; populateEntities adds a path to a list only if it
     * is not already there.
     */
    @JvmField val wordFiles = ArrayList<DocEntity>()
    @JvmField val excelFiles = ArrayList<DocEntity>()
    @JvmField val presentationFiles = ArrayList<DocEntity>()
    @JvmField val pdfFiles = ArrayList<DocEntity>()
    /**
     * Not returned by getCategoryList; its monitor is the lock that runSynchronized takes for all
     * the lists.
     */
    @JvmField val textFiles = ArrayList<DocEntity>()
    @JvmField val txtFiles = ArrayList<DocEntity>()

    /**
     * Updated with postValue, so observers get the new state on the main thread even when a scan
     * runs on an IO thread.
     */
    val scanningStatus = MutableLiveData<Boolean>()

    /**
     * Volatile so a value written by one thread's scan is seen when another thread checks it in
     * scanFlow or scanStorageIfDue.
     */
    @JvmField
    @Volatile
    var scanning = false

    /**
     * Each name is passed to MediaStore.Files.getContentUri and queried separately; results are
     * not deduplicated across volumes.
     */
    val volumeNames = arrayOf("external", "internal")

    fun setScanning(state: Boolean) {
        scanning = state
        scanningStatus.postValue(state)
    }

    // Runs the block while holding the lock that guards the category lists.
    fun <T> runSynchronized(function: () -> T): T =
        synchronized(textFiles) {
            function()
        }

    /**
     * Any type without a branch here, OTHER included, throws, so callers filter such types out
     * first.
     */
    @JvmStatic
    fun getCategoryList(type: DocumentType): ArrayList<DocEntity> {
        return when (type) {
            DocumentType.DOC -> wordFiles
            DocumentType.EXCEL -> excelFiles
            DocumentType.PPT -> presentationFiles
            DocumentType.PDF -> pdfFiles
            DocumentType.TXT -> txtFiles
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Callers hold the runSynchronized lock; stored type strings that match no DocumentType name,
     * and OTHER, are dropped.
     */
    private fun List<DocEntity>.populateEntities() {
        forEach { entity ->
            val type = DocumentType.values().firstOrNull { it.name == entity.type }
            if (type != null && type != DocumentType.OTHER) {
                val list = getCategoryList(type)
                if (list.none { it.path == entity.path }) {
                    list.add(entity)
                }
            }
        }
    }

    /**
     * Returns null when the DATA column is missing or empty or names a file that no longer exists;
     * any exception thrown while reading also gives null.
     */
    fun entityFromCursor(cursor: Cursor): DocEntity? {
        return runCatching {
            val path = cursor.getColumnIndex(MediaStore.MediaColumns.DATA).let { index ->
                if (index >= 0) cursor.getString(index) ?: "" else ""
            }.takeIf { it.isNotEmpty() && File(it).exists() }

            if (path != null) {
                val fullName = path.substringAfterLast(File.separator)
                val dotIndex = fullName.lastIndexOf(".")
                // Example: "report.final.pdf" gives base name "report.final" and extension "pdf";
                // a name without a dot keeps the whole name as both.
                val baseName = if (dotIndex == -1) fullName else fullName.substring(0, dotIndex)
                val ext = FormatUtils.typeOfExtension(fullName.substringAfterLast("."))

                val rawSize = runCatching {
                    cursor.getColumnIndex(MediaStore.MediaColumns.SIZE).let { index ->
                        if (index >= 0) cursor.getLong(index) else -1L
                    }
                }.onFailure {
                    it.printStackTrace()
                }.getOrDefault(-1L)
                // A missing, failing or non-positive SIZE column falls back to the file: a
                // directory gets its recursive length, a file its length, a null File 0 and
                // anything else -1.
                val size = if (rawSize > 0L) {
                    rawSize
                } else {
                    val file = FileUtils.getFileByPath(path)
                    when {
                        file == null -> 0L
                        file.isDirectory -> FileUtils.getLength(file)
                        file.exists() && file.isFile -> file.length()
                        else -> -1L
                    }
                }

                // Both timestamps come from the file itself, not from the DATE_MODIFIED column
                // read in the projection.
                val modified = FileUtils.getFileByPath(path)?.lastModified() ?: -1L
                DocEntity(
                    name = baseName,
                    path = path,
                    size = size,
                    date = modified,
                    updateTime = modified,
                    type = ext.name,
                )
            } else {
                null
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    fun queryMediaStoreFiles(context: Context): ArrayList<DocEntity> =
        ArrayList<DocEntity>().apply {
            // The set drops repeated MIME strings while keeping order, so each placeholder lines
            // up with one selection argument.
            val mimeTypes = LinkedHashSet<String>()
            for (type in MimeType.values()) {
                mimeTypes.add(type.mimeType)
            }
            val mimeTypeList = mimeTypes.toTypedArray()
            // With three MIME types the clause reads "(mime_type =? OR mime_type =? OR mime_type
            // =?) AND _size > 0".
            val whereClause = buildString {
                var index = 0
                for (mime in mimeTypeList) {
                    if (index++ > 0) {
                        append(" OR ")
                    }
                    append("${MediaStore.Images.ImageColumns.MIME_TYPE} =?")
                }
                insert(0, "(").append(") AND ${MediaStore.Images.ImageColumns.SIZE} > 0")
            }
            val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.SIZE,
            )
            volumeNames.forEach { volume ->
                kotlin.runCatching {
                    val uri = MediaStore.Files.getContentUri(volume)
                    // A null resolver skips this volume; an exception in one volume is logged and
                    // the next volume is still queried.
                    val resolver = ContextUtils.getAppContext(context).contentResolver ?: return@forEach
                    resolver.query(uri, projection, whereClause, mimeTypeList, null)?.use { cursor ->
                        while (cursor.moveToNext()) {
                            entityFromCursor(cursor)?.let { add(it) }
                        }
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

    /**
     * Recursive walk of dir; only supported files of a known type are kept, and they are inserted
     * in one batch.
     */
    suspend fun scanDirectory(dir: File) {
        val entities = ArrayList<DocEntity>()
        dir.walkTopDown().filter(DocFileFilter).forEach { file ->
            FormatUtils.typeOf(file).takeIf { it != DocumentType.OTHER }?.let {
                entities.add(DocEntity.fromFile(file, it, 1))
            }
        }
        if (entities.isNotEmpty()) {
            DocRepository.insertAll(entities)
        }
    }

    /**
     * The flag is raised when scanFlow is called, not when the flow is collected, and only the
     * flow's finally clears it, so the returned flow must be collected.
     */
    fun scanFlow(context: Context): Flow<Boolean> =
        if (scanning) {
            flow { emit(false) }
        } else {
            setScanning(true)
            flow {
                try {
                    val entities = queryMediaStoreFiles(context)
                    if (entities.isNotEmpty()) {
                        DocRepository.insertAll(entities)
                    }
                    emit(true)
                } finally {
                    setScanning(false)
                }
            }.flowOn(Dispatchers.IO)
        }

    /**
     * The DAO read happens before the lock is taken, so the lock is not held during database I/O.
     */
    suspend fun reloadEntities() {
        val entities = DocRepository.getDatabase().docDao().getAll()
        runSynchronized { entities.populateEntities() }
    }

    /**
     * Example: with forcePathEnv "/storage/emulated" and external storage "/storage/emulated/0",
     * the root is "/storage/emulated/0"; otherwise "/storage/emulated/0/Android/data/x/files"
     * yields the root "/storage/emulated/0/".
     */
    fun scanAllStorage(context: Context): ArrayList<DocEntity> {
        val directories = LinkedList<File>()
        val targetDirs = mutableSetOf<String>()
        val forcePathEnv = StorageEnv.forcePathEnv

        if (!forcePathEnv.isNullOrEmpty()) {
            // Numeric last segment of the external storage path, e.g. a user id.
            val sdcardId = try {
                Environment.getExternalStorageDirectory()?.let { storageDir ->
                    val parts = storageDir.absolutePath.split(File.separator).dropLastWhile { it.isEmpty() }
                    // A path with no non-empty segment makes this index -1 and throws; the catch
                    // turns that into "".
                    val last = parts[parts.size - 1]
                    if (last.isEmpty() || !TextUtils.isDigitsOnly(last)) "" else last
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
            targetDirs.add(
                if (!sdcardId.isNullOrEmpty()) "$forcePathEnv${File.separator}$sdcardId" else forcePathEnv,
            )
        } else {
            val externalDirs = ContextCompat.getExternalFilesDirs(context, null)
            externalDirs.forEach { dir ->
                dir?.runCatching {
                    val absolutePath = absolutePath
                    val index = absolutePath.indexOf("Android/data")
                    if (index > 0) {
                        targetDirs.add(absolutePath.substring(0, index))
                    }
                }
            }
        }

        val mountPaths = StorageEnv.forceRootPathEnv
        if (!mountPaths.isNullOrEmpty()) {
            // Every entry of the path-separator-delimited list is added as an extra root; trailing
            // empty entries are dropped.
            targetDirs.addAll(mountPaths.split(File.pathSeparator).dropLastWhile { it.isEmpty() })
        }
        // Falls back to the external storage root, and only when it is mounted.
        if (targetDirs.isEmpty()) {
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                directories.offer(File(Environment.getExternalStorageDirectory().path))
            }
        } else {
            targetDirs.forEach {
                File(it).takeIf { file -> file.exists() && file.isDirectory }?.let { dir ->
                    directories.offer(dir)
                }
            }
        }

        val paths = ArrayList<DocEntity>()
        val fileSet = mutableSetOf<String>()
        // onEnter also runs on each root, so a hidden root is skipped entirely; collecting paths
        // in a set keeps a file reached from overlapping roots only once.
        for (dir in directories) {
            if (dir.exists()) {
                dir.walkTopDown().onEnter(DirectoryFilter).filter { it.isFile }
                    .forEach {
                        fileSet.add(it.absolutePath)
                    }
            }
        }

        for (filePath in fileSet) {
            val file = File(filePath)
            FormatUtils.typeOf(file).takeIf { it != DocumentType.OTHER }?.let {
                paths.add(DocEntity.fromFile(file, it, 0))
            }
        }
        return paths
    }

    /**
     * Looks in the in-memory list, so it returns false when the lists are not loaded yet, the id
     * is absent, or the type is null or OTHER.
     */
    suspend fun updateEntity(docId: Long, readDuration: Int, docType: DocumentType?): Boolean {
        val type = docType?.takeIf { it != DocumentType.OTHER } ?: return false
        val entity = runSynchronized { getCategoryList(type).firstOrNull { it.id == docId } } ?: return false
        return DocRepository.update(entity, readDuration)
    }

    suspend fun refreshDemoFiles() {
        val entities = queryDemoEntities()
        runSynchronized { entities.populateEntities() }
    }

    suspend fun saveEntity(file: File, docType: DocumentType): DocEntity? {
        val entity = DocEntity.fromFile(file, docType, 0)
        DocRepository.insert(entity)
        // A zero id after insert counts as not saved; otherwise listeners are notified through
        // EventBus and the lists are reloaded before returning.
        return if (entity.id != 0L) {
            val hint = ValueHolder(1)
            val channel = EventBus.get()
            channel?.post(hint, ValueHolder::class.java.name)
            reloadEntities()
            entity
        } else {
            null
        }
    }

    suspend fun queryDemoEntities(): List<DocEntity> {
        // The prefix is the path of the app's private file "demo" followed by %, which in a LIKE
        // pattern matches any suffix.
        val prefix = App.instance.getFileStreamPath("demo").absolutePath + "%"
        return DocRepository.getDatabase().docDao().findByPathPrefix(prefix)
    }

    // Keeps entities that are new or whose size, date or type changed; null when none are left.
    fun filterChangedEntities(
        entities: ArrayList<DocEntity>,
        existingMap: Map<String, DocEntity>,
    ): ArrayList<DocEntity>? {
        // With no stored entries every scanned entity counts as new; an empty input gives null.
        if (entities.isEmpty() || existingMap.isEmpty()) {
            return entities.takeIf { it.isNotEmpty() }
        }
        // Uppercased keys make the path match case-insensitive; stored paths differing only in
        // case collapse to one key.
        val caseInsensitiveMap = HashMap<String, DocEntity>(existingMap.size)
        existingMap.entries.forEach {
            caseInsensitiveMap[it.key.uppercase()] = it.value
        }
        val changed = ArrayList<DocEntity>(entities.size)
        entities.forEach { entity ->
            val existing = caseInsensitiveMap[entity.path.uppercase()]
            // Example: a stored size of 1000 against a scanned 1200 keeps the entity; equal size,
            // date and type skip it.
            val shouldKeep = existing == null ||
                existing.size != entity.size ||
                existing.date != entity.date ||
                existing.type != entity.type
            if (shouldKeep) {
                changed.add(entity)
            }
        }
        return changed.takeIf { it.isNotEmpty() }
    }

    suspend fun loadEntityMapByPath(): Map<String, DocEntity> {
        val docDao = DocRepository.getDatabase().docDao()
        val existing = ArrayList(docDao.getAll())
        val deleted = ArrayList<DocEntity>()
        if (existing.isNotEmpty()) {
            // Rows whose file is gone are flagged removed, written back in one updateAll, and left
            // out of the returned map.
            existing.removeAll { entity ->
                val missing = !File(entity.path).exists()
                if (missing) {
                    deleted.add(entity.apply { removed = true })
                }
                missing
            }
        }
        if (deleted.isNotEmpty()) {
            docDao.updateAll(deleted)
        }
        val map = HashMap<String, DocEntity>(existing.size)
        existing.forEach {
            map[it.path] = it
        }
        return map
    }

    // Lazily opens the default MMKV instance that stores the last scan time.
    private fun scanTimeStore(): MMKV? {
        if (MmkvHolder.mmkv == null) {
            synchronized(MmkvInitializer::class.java) {
                // Checked again inside the lock so a caller that waited for the lock does not
                // initialize MMKV a second time.
                if (MmkvHolder.mmkv == null) {
                    MmkvInitializer.initialize()
                    MmkvHolder.mmkv = MMKV.defaultMMKV()
                }
            }
        }
        return MmkvHolder.mmkv
    }

    suspend fun scanStorageIfDue(context: Context): List<DocEntity>? {
        val now = System.currentTimeMillis()
        val lastScan = runCatching {
            // A failed read counts as 0, meaning never scanned, so the scan goes ahead.
            scanTimeStore()?.decodeLong("key_storage_scan_time", 0L) ?: 0L
        }.getOrDefault(0L)
        // 3600000 ms is one hour; abs also blocks a scan when the stored time is up to an hour in
        // the future.
        if (abs(now - lastScan) <= 3600000L) {
            return null
        }
        if (scanning) {
            return null
        }
        setScanning(true)
        try {
            // The time is stored before scanning, so a scan that throws still blocks the next one
            // for an hour.
            runCatching { scanTimeStore()?.encode("key_storage_scan_time", System.currentTimeMillis()) }
            val existingMap = loadEntityMapByPath()
            // Returns only the new or changed entities after inserting them, or null when there
            // are none.
            return filterChangedEntities(scanAllStorage(context), existingMap)?.also { changed ->
                DocRepository.insertAll(changed)
            }
        } finally {
            setScanning(false)
        }
    }

    /**
     * Used with onEnter, so a rejected directory and everything under it are not walked.
     */
    object DirectoryFilter : (File) -> Boolean {
        override fun invoke(file: File): Boolean =
            (!file.isHidden && !file.name.startsWith(".")) && file.isDirectory
    }

    /**
     * Used as a filter on walked items, so directories are still descended into; only files are
     * tested.
     */
    object DocFileFilter : (File) -> Boolean {
        override fun invoke(file: File): Boolean =
            file.isFile && FormatUtils.isSupported(file)
    }
}
