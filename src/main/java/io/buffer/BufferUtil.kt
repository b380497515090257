package io.buffer

import G7.A_2
import G7.i
import G7.u_2

val HEX_DIGITS = "0123456789abcdef".toByteArray()

fun readUtf8Line(newline: Long, buffer: i): String {
    // The newline > 0 check keeps the byte lookup at index zero or above. For "ab\r\n", newline is
    // 3, two bytes "ab" are read and two are skipped.
    return if (newline > 0 && buffer.k(newline - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = buffer.A(newline - 1L, Charsets.UTF_8)
        buffer.skip(2L) // Skip '\r\n'.
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = buffer.A(newline, Charsets.UTF_8)
        buffer.skip(1L) // Skip '\n'.
        result
    }
}

/**
 * Returns a matching option index, -1 for no match, or -2 when input ran out mid-match and
 * selectTruncated is set.
 */
fun select(buffer: i, options: u_2, selectTruncated: Boolean): Int {
    // An empty buffer has no head segment, so it can only be a truncated or failed match.
    val s = buffer.a_4 ?: return if (selectTruncated) -2 else -1
    var segment: A_2? = s
    var data = s.a_4
    var pos = s.b
    var limit = s.c
    val trie = options.c
    var triePos = 0
    var prefixIndex = -1
    onFound@ while (true) {
        // Each trie node starts with an opcode and a prefix-match option index, where -1 means
        // none. A negative opcode scans that many bytes. A positive one selects among that many
        // bytes, followed by the same number of next steps.
        val scanOrSelect = trie[triePos++]
        val possiblePrefixMatch = trie[triePos++]
        if (possiblePrefixMatch != -1) {
            prefixIndex = possiblePrefixMatch
        }
        val nextStep: Int
        if (segment == null) {
            // Out of data: report a truncated match or the best prefix match so far.
            break@onFound
        } else if (scanOrSelect < 0) {
            // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
            val scanByteCount = -1 * scanOrSelect
            var trieIndex = triePos
            val trieLimit = trieIndex + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                val scanByte = trie[trieIndex++]
                if (scanByte != byte) return prefixIndex // No match.
                val scanComplete = trieIndex == trieLimit
                if (pos == limit) {
                    // Segments form a circular list, so wrapping back to the head means every byte
                    // has been read.
                    segment = segment!!.f // We need a new segment.
                    pos = segment!!.b
                    data = segment!!.a_4
                    limit = segment!!.c
                    if (segment === s) {
                        segment = null // We've exhausted the buffer.
                        if (!scanComplete) break@onFound // Stop since we've only matched part.
                    }
                }
                if (scanComplete) {
                    nextStep = trie[trieIndex] // Fall through to try to match a select.
                    break
                }
            }
        } else {
            // Select: choose a single byte from the buffer to guide our search.
            val selectChoiceCount = scanOrSelect
            val nextByte = data[pos++].toInt() and 0xff
            var selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) {
                    // No selection matches; may match a truncated value, but completes the search.
                    return prefixIndex
                } else if (nextByte == trie[triePos]) {
                    // The selection matches.
                    nextStep = trie[triePos + selectChoiceCount]
                    if (pos == limit) {
                        segment = segment!!.f // We need a new segment.
                        pos = segment!!.b
                        data = segment!!.a_4
                        limit = segment!!.c
                        if (segment === s) {
                            segment = null // We've exhausted the buffer.
                        }
                    }
                    break
                }
                triePos++
            }
        }
        if (nextStep >= 0) return nextStep // Found a matching option.
        // A negative step is the position of the next trie node.
        triePos = -nextStep // Walk the byte trie.
    }
    return if (selectTruncated) -2 else prefixIndex
}
