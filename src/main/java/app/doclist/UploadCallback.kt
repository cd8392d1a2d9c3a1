/*
 * Invoked as a plain function once the upload may begin. It opens the transfer dialog for the
 * entity's path, unless one is already showing.
 */
package app.doclist

import com.pellezo.free.viewer.db.data.DocEntity
import upload.UploadDialog

/** The upload of a library row's document, once the gate lets it start: the transfer dialog uploads it. */
class UploadCallback(val entity: DocEntity, val fragment: DocListFragment) : () -> Unit {
    override fun invoke() {
        UploadDialog.newInstance(true, null, entity.path).showIfNotShowing(fragment.childFragmentManager)
    }
}
