/*
 * Screen launches and look-ups shared by the document lists. open builds a file Uri from the
 * stored path and sends it by type: a PDF goes through launch to OpenPdfAction, and the office and
 * text types go to DocsReaderActivity with the row id as an extra. iconFor maps the stored type
 * name to a drawable. dateFormat gives the device's date format.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.billing.DocumentType
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity
import java.io.File
import java.text.DateFormat
import viewer.dialogs.FileInfoDialog

/** Starting screens and the small look-ups the document lists share. */
object ActivityLauncher {
    /**
     * A plain startActivity: a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK on the
     * intent, and this method does not add it.
     */
    @JvmStatic
    fun launch(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    /** Opens a PDF in the reader; id is its library row (0 for none). */
    @JvmStatic
    @JvmOverloads
    fun launch(
        activity: FragmentActivity,
        uri: Uri,
        id: Long,
        title: String? = null,
        fromRecent: Boolean = false,
        onFinished: (() -> Unit)? = null,
    ) {
        OpenPdfAction(activity, uri, id, title, false, fromRecent, onFinished).invoke()
    }

    /** Opens a library document in its reader: a PDF in the PDF reader, the office and text types in DocsReaderActivity. */
    @JvmStatic
    fun open(activity: FragmentActivity, entity: DocEntity) {
        // Built from the stored path as given; whether the file still exists is not checked here.
        val uri = Uri.fromFile(File(entity.path))
        // An OTHER document opens no screen at all.
        when (entity.docType) {
            DocumentType.PDF -> launch(activity, uri, entity.id, entity.name)
            DocumentType.OTHER -> {}
            else -> DocsReaderActivity.Launcher.launch(activity, entity.docType, false,
                Intent().setData(uri).putExtra("NPbHZk4M", entity.id))
        }
    }

    /** The icon of a DocumentType name. */
    @JvmStatic
    fun iconFor(type: String?): Int = when (type) {
        // The string must equal the enum's name exactly, so a different case, null, or an unknown
        // name all give the generic icon.
        DocumentType.PDF.name -> R.drawable.doc_pdf_home
        DocumentType.DOC.name -> R.drawable.doc_word_home
        DocumentType.EXCEL.name -> R.drawable.doc_excel_home
        DocumentType.PPT.name -> R.drawable.doc_ppt_home
        DocumentType.TXT.name -> R.drawable.doc_txt_home
        else -> R.drawable.doc_other_home
    }

    /**
     * A date-only format that follows the device's locale and settings, made new on each call.
     */
    @JvmStatic
    fun dateFormat(context: Context): DateFormat = android.text.format.DateFormat.getDateFormat(context)

    /** A row's menu: the document's details. */
    @JvmStatic
    fun showMenu(activity: FragmentActivity, manager: FragmentManager, entity: DocEntity, flags: Int) {
        FileInfoDialog.newInstance(entity, false, null).showSafely(manager)
    }
}
