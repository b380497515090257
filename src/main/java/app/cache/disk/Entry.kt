package app.cache.disk

import app.cache.io.FileSource
import app.cache.io.Source
import app.cache.io.Timeout
import app.cache.io.Util
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * A cache entry with one clean file and one dirty (".tmp") file per value.
 */
internal class Entry(private val cache: DiskLruCache,
                     val key: String) {
    /** Lengths of this entry's files.  */
    val lengths: LongArray
    /**
     * Index i holds value i's committed file. dirtyFiles[i] is its ".tmp" twin.
     */
    val cleanFiles: Array<File?>
    val dirtyFiles: Array<File?>

    /** True if this entry has ever been published.  */
    var readable = false

    /** The ongoing edit or null if this entry is not being edited.  */
    var editor: DiskEditor? = null

    /** The sequence number of the most recently committed edit to this entry.  */
    var sequenceNumber: Long = 0

    /**
     * Returns a snapshot of this entry. This opens all streams eagerly.
     */
    fun snapshot(): Snapshot? {
        // Callers must hold the lock on cache, otherwise this throws AssertionError.
        if (!Thread.holdsLock(cache)) throw AssertionError()
        val valueCount = cache.valueCount
        val sources: Array<Source?> = arrayOfNulls(valueCount)
        return try {
            for (i in 0 until cache.valueCount) {
                sources[i] = FileSource(FileInputStream(cleanFiles[i]), Timeout.NONE)
            }
            Snapshot(cache, key, sequenceNumber, sources)
        } catch (e: FileNotFoundException) {
            // Streams open in index order, so the first null marks where opening stopped. Only the
            // streams before it need closing.
            for (i in 0 until valueCount) {
                if (sources[i] == null) {
                    break
                }
                Util.closeQuietly(sources[i]!!)
            }

            // A failed removal is ignored. The entry is still reported as absent.
            try {
                cache.removeEntry(this)
            } catch (e: IOException) {
            }
            null // Treat a missing file as an evicted entry.
        }
    }

    init {
        val valueCount = cache.valueCount
        val directory = cache.directory
        lengths = LongArray(valueCount)
        cleanFiles = arrayOfNulls(valueCount)
        dirtyFiles = arrayOfNulls(valueCount)
        // File names are "<key>.<index>" and "<key>.<index>.tmp"
        val fileBuilder = StringBuilder(key)
        fileBuilder.append('.')
        // This is the length of "<key>.", so each pass truncates back to it. For key "k" the names
        // are "k.0", "k.0.tmp", "k.1", "k.1.tmp".
        val lengthSnapshot = fileBuilder.length
        for (i in 0 until valueCount) {
            fileBuilder.append(i)
            cleanFiles[i] = File(directory, fileBuilder.toString())
            fileBuilder.append(".tmp")
            dirtyFiles[i] = File(directory, fileBuilder.toString())
            fileBuilder.setLength(lengthSnapshot)
        }
    }
}
