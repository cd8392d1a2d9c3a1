/*
 * Matches the start of a chain of segments against an option trie kept in an int array, without
 * consuming data, and splits off lines ending in LF or CRLF. The walk follows each segment's next
 * link until it returns to the head. It switches between scan nodes, which match a fixed byte run,
 * and select nodes, which pick one of several bytes. It remembers the last prefix option passed,
 * so a partial match can still yield an index.
 */
package bp

import ap.d0_2
import ap.d_2
import ap.q_2
import ap.v_2

object a_2 {

    private const val CR: Byte = 13

    val a: ByteArray = d0_2.a("0123456789abcdef")

    /**
     * Returns the index of the option in the trie that the buffer's data starts with, or -1 if none
     * matches. If the data ends before a match is decided and [selectTruncated] is set, returns -2.
     * No bytes are consumed.
     */
    fun b(buffer: d_2, options: q_2, selectTruncated: Boolean): Int {
        // A null head means there is no data to match at all.
        val head = buffer.n ?: return if (selectTruncated) -2 else -1

        var s: v_2? = head
        var pos = head.b
        var limit = head.c
        var data = head.a

        var prefixIndex = -1
        var triePos = 0
        val trie = options.v

        scanTrie@ while (true) {
            // Every node opens with two ints: the scan or select count, then a prefix option
            // index, where -1 means none. The last index recorded is the answer if the data later
            // diverges.
            val scanOrSelect = trie[triePos++]

            val possiblePrefix = trie[triePos++]
            if (possiblePrefix != -1) {
                prefixIndex = possiblePrefix
            }
            // This check comes after the node header is read, so a prefix index on the node where
            // the data ran out is still recorded before the break.
            if (s == null) {
                break
            }

            var nextStep = 0
            var nextPos = pos

            if (scanOrSelect < 0) {
                // Scan: the following bytes must all match the trie in sequence.
                val scanLimit = triePos + -scanOrSelect
                while (true) {
                    nextPos = pos + 1
                    val currentByte = data[pos].toInt() and 0xff
                    val nextTriePos = triePos + 1
                    if (currentByte != trie[triePos]) {
                        return prefixIndex
                    }
                    val scanComplete = nextTriePos == scanLimit
                    // At a segment's limit, the walk moves to s.f. Getting back to head means all
                    // data was read. Mid-scan that counts as truncation; at the end of a scan it
                    // sets s to null so the next node header ends the loop.
                    if (nextPos == limit) {
                        val nextItem = s!!.f!!
                        s = nextItem
                        nextPos = nextItem.b
                        limit = nextItem.c
                        data = nextItem.a
                        if (nextItem === head) {
                            if (!scanComplete) {
                                break@scanTrie
                            }
                            s = null
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos]
                        break
                    }
                    pos = nextPos
                    triePos = nextTriePos
                }
            } else {
                // Select: find the choice whose byte matches the current one.
                nextPos = pos + 1
                val currentByte = data[pos].toInt() and 0xff
                // A select node with n choices lists n bytes and then n next steps. The match at
                // triePos therefore takes its step from triePos + n; for example, with n = 2 and
                // the second byte matching, the step is at the node's start + 3.
                val selectLimit = triePos + scanOrSelect
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex
                    }

                    if (currentByte == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect]
                        if (nextPos == limit) {
                            val nextItem = s!!.f!!
                            s = nextItem
                            nextPos = nextItem.b
                            limit = nextItem.c
                            data = nextItem.a
                            if (nextItem === head) {
                                s = null
                            }
                        }
                        break
                    }
                    triePos++
                }
            }

            // A non-negative step is a final option index. A negative step is the negated trie
            // position of the next node.
            if (nextStep >= 0) {
                return nextStep
            }
            triePos = -nextStep
            pos = nextPos
        }

        return if (selectTruncated) -2 else prefixIndex
    }

    /**
     * Reads the line ending at [newline] and removes it together with its line terminator.
     */
    fun a(buffer: d_2, newline: Long): String {
        // For example, with "ab\r\n" and newline = 3, the byte at 2 is CR, so R gets 2 and 2 bytes
        // are skipped. For "ab\n", R gets 2 and 1 byte is skipped. The newline > 0 guard keeps r
        // from being called with -1.
        return if (newline > 0 && buffer.r(newline - 1) == CR) {
            val result = buffer.R(newline - 1L)
            buffer.skip(2L)
            result
        } else {
            val result = buffer.R(newline)
            buffer.skip(1L)
            result
        }
    }
}
