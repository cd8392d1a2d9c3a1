package callback

import model.CloudFile

/** What the cloud list's rows ask of their screen. */
interface CloudFileActions {
    /** A tap on a row: saves the file to the device's Download folder. */
    fun downloadFile(file: CloudFile)

    /** A tap on a row while rows are being selected. */
    fun toggleSelection(file: CloudFile)

    /** A long press on a row: starts selecting, with that row. */
    fun enterSelectionMode(file: CloudFile)

    /** The download of one file through the transfer dialog (the screen implements it; the rows do not call it). */
    fun confirmDelete(file: CloudFile)
}
