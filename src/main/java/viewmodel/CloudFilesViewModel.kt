/*
 * Runs the cloud screen's server calls in viewModelScope on the IO dispatcher and exposes the
 * outcomes as LiveData. refresh turns a list reply into sorted, numbered CloudFile items and
 * passes the reply data to CloudState. deleteSelectedFiles sends the selected ids the same way.
 * Background results are posted, but selection changes and the loading start are set directly, so
 * those calls belong on the main thread.
 */
package viewmodel

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.CloudApi
import app.billing.JsonResponses
import app.billing.TransferTask
import app.json.GsonProvider
import app.login.UserSession
import app.upload.ReverseComparator
import cloud.CloudState
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.pellezo.free.viewer.all.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.CloudFile
import okhttp3.Request
import java.io.File

/**
 * The cloud screen's state: the user's files as the server lists them (newest first), the rows
 * selected, and the deletes and downloads started from the screen. The list loads on creation.
 */
class CloudFilesViewModel : ViewModel() {
    /** The files, or null when the server could not be asked. */
    val files = MutableLiveData<List<CloudFile>?>()
    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    val upgradeVisible = MutableLiveData<Boolean>()
    val bannerVisible = MutableLiveData<Boolean>()
    val selectionMode = MutableLiveData<Boolean>()
    val selectedCount = MutableLiveData<Int>()
    /**
     * Nothing here updates selectedCount when this list changes, except setSelectionMode(false),
     * which clears both.
     */
    val selectedList = ArrayList<CloudFile>()

    /** Set once the selected files are deleted on the server. */
    val deleteMode = MutableLiveData<Boolean>()
    val removedIndex = MutableLiveData<Int>()

    init {
        // The limit is known from sign-in; after a restart, from the stored user info.
        if (UserSession.limitExceeded.value == null) {
            UserSession.loadSession()?.let { UserSession.updateTrialState(it.getTrialState(), it.getTrialExpireTime()) }
        }
        refresh()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing reply or a non-zero code gives null data, so files is posted null and
            // empty keeps its last value.
            val data = CloudApi.INSTANCE.listFiles()?.let(::dataOf)
            val list = data?.let(JsonResponses::getFileList)
                ?.map { GsonProvider.get().fromJson(it, CloudFile::class.java) }
                ?.sortedWith(ReverseComparator<CloudFile>())
            // Positions follow the sorted order, so position 0 is the first file listed.
            list?.forEachIndexed { i, file -> file.position = i }
            data?.let(CloudState::update)
            files.postValue(list)
            list?.let { empty.postValue(it.isEmpty()) }
        }
    }

    /** Ends selecting (false) with nothing selected, or starts it. */
    fun setSelectionMode(on: Boolean) {
        selectionMode.value = on
        if (!on) {
            selectedList.clear()
            selectedCount.value = 0
        }
    }

    fun deleteSelectedFiles() {
        // The ids are copied into a new list of strings before the launch, so later edits to
        // selectedList cannot change the request.
        val ids = ArrayList(selectedList.map { it.id.toString() })
        // Set directly, unlike the posts below, so this must be called on the main thread.
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val data = CloudApi.INSTANCE.deleteFiles(ids)?.let(::dataOf)
            if (data != null) {
                CloudState.update(data)
                deleteMode.postValue(true)
            } else {
                ToastUtils.showShort(R.string.en)
            }
            loading.postValue(false)
        }
    }

    /** Saves the file to the Download folder, then loads the list again for the traffic it used. */
    suspend fun downloadFileInternal(file: CloudFile) {
        val target = target(file)
        val failure = download(file, TransferTask(target.path))
        // This method only clears loading; nothing here sets it to true.
        loading.postValue(false)
        // download answers 0 for success; any other value is a string resource, which becomes the
        // toast.
        if (failure == 0) {
            ToastUtils.showShort(R.string.cloud_saved, target.path)
        } else {
            ToastUtils.showShort(failure)
        }
        // Reloads whatever the outcome, including after a failed download.
        refresh()
    }

    companion object {
        /** A reply's data when its code is 0, else null. */
        @JvmStatic
        fun dataOf(reply: JsonObject): JsonObject? =
            if (JsonResponses.getCode(reply) == 0) reply.getAsJsonObject("data") else null

        /** Where a download is saved: the device's Download folder, under the file's name. */
        @JvmStatic
        fun target(file: CloudFile): File =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }, file.name)

        /**
         * Fetches the file's download link and saves the file to task.path, with its progress on
         * task. 0 when saved, else the string telling why not (R.string.ep: no traffic left).
         */
        @JvmStatic
        fun download(file: CloudFile, task: TransferTask): Int {
            // No reply at all ends as the general failure string, R.string.en.
            val reply = CloudApi.INSTANCE.fetchDownloadUrl(file.id.toString()) ?: return R.string.en
            // Checked on the raw reply, since dataOf would reduce code 10202 to a plain null.
            if (JsonResponses.getCode(reply) == 10202) return R.string.ep
            // A success reply without download_url also ends as R.string.en.
            val url = dataOf(reply)?.let { JsonResponses.getString(it, "download_url") } ?: return R.string.en
            CloudApi.download(Request.Builder().url(url).build(), task)
            // The outcome is read back from the task after the call: state 1 counts as saved, and
            // any other state as a failure.
            return if (task.state == 1) 0 else R.string.en
        }
    }
}
