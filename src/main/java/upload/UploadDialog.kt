/*
 * initViews starts one coroutine on the dialog's lifecycleScope. It runs the transfer on the IO
 * dispatcher, shows a toast and dismisses. show points the message line at the current file and
 * binds that file's progress LiveData to the bar through viewLifecycleOwner. Outcomes come back as
 * string resource ids, which getString turns into text.
 */
package upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.billing.FileTransfer
import app.billing.TransferTask
import app.databinding.ProgressBinding
import app.upload.FileUploader
import com.blankj.utilcode.util.ToastUtils
import com.pellezo.free.viewer.all.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.CloudFile
import notify.RefreshNotifier
import ui.base.BaseDialogFragment
import viewmodel.CloudFilesViewModel
import java.io.File

/**
 * The cloud's transfer dialog: uploads the file at path (upload true), or downloads the cloud
 * files to the Download folder one by one, showing the file's name and progress; then closes with
 * a toast of the outcome (for a refused upload, the reason FileUploader gives). Like MessageDialog
 * it keeps its values in fields, so an instance the system recreates closes at once.
 */
class UploadDialog(
    private val upload: Boolean,
    private val files: List<CloudFile>?,
    private val path: String?,
) : BaseDialogFragment<ProgressBinding>() {

    /**
     * The no-argument constructor leaves path and files null, so onCreate dismisses such an
     * instance at once.
     */
    constructor() : this(false, null, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        ProgressBinding.inflate(inflater)

    override fun initViews(view: View) {
        // With nothing to transfer no coroutine is started; onCreate has already asked for
        // dismissal.
        if (path == null && files == null) return
        lifecycleScope.launch {
            val outcome = if (upload) upload(path!!) else download(files!!)
            ToastUtils.showShort(outcome)
            dismiss()
        }
    }

    private fun show(name: String, progress: MutableLiveData<Int>) {
        binding?.messageText?.text = name
        progress.observe(viewLifecycleOwner) { binding?.progressBar?.progress = it }
    }

    private suspend fun upload(path: String): String {
        val transfer = FileTransfer(File(path), MutableLiveData(0))
        show(transfer.file.name, transfer.progress)
        val result = withContext(Dispatchers.IO) { FileUploader.upload(transfer) }
        // first true means success; otherwise third holds the string resource id of the reason.
        return getString(if (result.first == true) R.string.cloud_uploaded else result.third as Int)
    }

    private suspend fun download(files: List<CloudFile>): String {
        // failure is 0 on success or a string resource id. With three files and the second
        // failing, the third is never tried and the toast shows the second one's reason.
        var failure = 0
        for (file in files) {
            val task = TransferTask(CloudFilesViewModel.target(file).path)
            show(file.name, task.progress)
            failure = withContext(Dispatchers.IO) { CloudFilesViewModel.download(file, task) }
            if (failure != 0) break
        }
        // Downloads use traffic: the cloud screen shows the usage again.
        RefreshNotifier.notifyListeners()
        // On success the count is the full list size, so 3 files give the downloaded message with
        // 3.
        return if (failure == 0) getString(R.string.cloud_downloaded, files.size) else getString(failure)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog during a transfer.
        isCancelable = false
        if (savedInstanceState != null || (path == null && files == null)) {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(upload: Boolean, files: List<CloudFile>?, path: String?) = UploadDialog(upload, files, path)
    }
}
