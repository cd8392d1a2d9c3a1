/*
 * Hashes the text's UTF-8 bytes. Each byte, negative ones included, prints as exactly two
 * lowercase hex digits.
 */
package hashing

import java.security.MessageDigest

object HashUtils {
    /** The MD5 of the text as 32 hex digits. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
