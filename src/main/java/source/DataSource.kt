/*
 * hasContent treats a missing file as empty, since File.length is 0 then; openStream opens a new
 * stream on each call, which the caller must close.
 */
package source

import java.io.File
import java.io.InputStream

/** A document's bytes under a name, e.g. for printing (PrintAdapter). */
interface DataSource {
    fun getName(): String

    fun hasContent(): Boolean

    fun openStream(): InputStream
}

/** A file as a DataSource. */
class FileDataSource(private val file: File) : DataSource {
    override fun getName(): String = file.name

    override fun hasContent(): Boolean = file.length() > 0

    override fun openStream(): InputStream = file.inputStream()
}
