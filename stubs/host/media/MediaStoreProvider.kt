// Stand-in for the HOST's system media provider (MediaStore, authority "media"): Robolectric has none.
// It is not app code. An in-memory SQLite table "files" holds the index; queries run the app's own
// projection, selection, arguments and sort order on it. Uris: content://media/<volume>/{video,audio,
// images}/media[/id] and content://media/<volume>/file[/id] (Files). Tests install it
// (TestMedia.installMediaStore) and fill it with media files made for the run (index); the
// media-scan stand-in calls index(context, path) for a scanned file.
package host.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.arthenica.ffmpegkit.FFprobeKit
import java.io.File

class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT," +
                " mime_type TEXT, media_type INTEGER DEFAULT 0, _size INTEGER DEFAULT 0, date_added INTEGER," +
                " date_modified INTEGER, datetaken INTEGER, duration INTEGER, width INTEGER, height INTEGER," +
                " orientation INTEGER DEFAULT 0, bitrate INTEGER, resolution TEXT, relative_path TEXT," +
                " bucket_display_name TEXT, bucket_id INTEGER, volume_name TEXT DEFAULT 'external_primary'," +
                " is_pending INTEGER DEFAULT 0, is_trashed INTEGER DEFAULT 0, album TEXT, artist TEXT)"
        )
        current?.db?.close() // an earlier test's index
        current = this
        return true
    }

    /** media_type of the table for a uri's collection (null = Files: every row), and the row id if any. */
    private fun where(uri: Uri, visibleOnly: Boolean = false): Pair<String?, Long?> {
        val seg = uri.pathSegments
        val type = when (seg.getOrNull(1)) {
            "images" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            "audio" -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            "file" -> null
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
        val id = seg.lastOrNull()?.toLongOrNull()
        // pending rows (IS_PENDING 1, being written) are hidden from queries, as on the host
        val clause = listOfNotNull(type?.let { "media_type = $it" }, id?.let { "_id = $it" }, "is_pending = 0".takeIf { visibleOnly })
        return Pair(clause.joinToString(" AND ").ifEmpty { null }, id)
    }

    private fun and(own: String?, selection: String?) =
        if (selection.isNullOrBlank()) own else if (own == null) selection else "($own) AND ($selection)"

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // a host query takes time: a test may hold background queries until its screen is laid out
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) gate?.await(60, java.util.concurrent.TimeUnit.SECONDS)
        return db.query("files", projection, and(where(uri, true).first, selection), selectionArgs, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val v = ContentValues(values ?: ContentValues())
        if (!v.containsKey("_data")) {
            val rel = v.getAsString("relative_path") ?: Environment.DIRECTORY_MOVIES
            v.put("_data", File(File(Environment.getExternalStorageDirectory(), rel), v.getAsString("_display_name") ?: "file").path)
        }
        val path = v.getAsString("_data")
        val file = File(path)
        if (!v.containsKey("_display_name")) v.put("_display_name", file.name)
        if (!v.containsKey("mime_type")) v.put("mime_type", mimeOf(path))
        val mime = v.getAsString("mime_type") ?: ""
        val type = when {
            uri.pathSegments.getOrNull(1) == "images" || mime.startsWith("image/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            uri.pathSegments.getOrNull(1) == "audio" || mime.startsWith("audio/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            uri.pathSegments.getOrNull(1) == "video" || mime.startsWith("video/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            else -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
        }
        if (!v.containsKey("media_type")) v.put("media_type", type)
        if (!v.containsKey("title")) v.put("title", file.nameWithoutExtension)
        if (!v.containsKey("_size")) v.put("_size", file.length())
        if (!v.containsKey("date_added")) v.put("date_added", System.currentTimeMillis() / 1000)
        if (!v.containsKey("date_modified")) v.put("date_modified", file.lastModified() / 1000)
        file.parentFile?.let { v.put("bucket_display_name", it.name); v.put("bucket_id", it.path.hashCode()) }
        val id = db.insert("files", null, v)
        context?.contentResolver?.notifyChange(uri, null)
        return ContentUris.withAppendedId(collection(v.getAsInteger("media_type")), id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update("files", values, and(where(uri).first, selection), selectionArgs).also {
            refreshSizes() // a finished pending write (IS_PENDING 0) takes the written file's size
        }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val own = where(uri).first
        // the host deletes the file of every deleted row, as the real media provider does
        db.query("files", arrayOf("_data"), and(own, selection), selectionArgs, null, null, null).use {
            while (it.moveToNext()) it.getString(0)?.let { p -> File(p).delete() }
        }
        return db.delete("files", and(own, selection), selectionArgs)
    }

    override fun getType(uri: Uri): String? =
        db.query("files", arrayOf("mime_type"), where(uri).first, null, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("files", arrayOf("_data"), where(uri).first, null, null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: throw java.io.FileNotFoundException(uri.toString())
        File(path).parentFile?.mkdirs()
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * MediaStore.createDeleteRequest (Android 11+) calls "create_delete_request" with the uris: the
     * host answers a PendingIntent for its confirmation screen (action [ACTION_CONFIRM_DELETE], the
     * uris in extra "uris"). Nothing is deleted until the user confirms: [confirmDelete].
     */
    override fun call(method: String, arg: String?, extras: android.os.Bundle?): android.os.Bundle? {
        // MediaScannerConnection.scanFile (Android 10+) ends in MediaStore.scanFile: "scan_file" with the path;
        // the host scanner takes the file into the index and answers its uri (extra android.intent.extra.STREAM).
        if (method == "scan_file") return android.os.Bundle().apply {
            putParcelable(android.content.Intent.EXTRA_STREAM, arg?.let { index(context!!, it) })
        }
        if (method != "create_delete_request") return super.call(method, arg, extras)
        // MediaStore.createRequest hands the uris as ClipData under "clip_data"
        @Suppress("DEPRECATION") val clip = extras?.getParcelable<android.content.ClipData>("clip_data")
        @Suppress("DEPRECATION") val uris = clip?.let { c -> ArrayList((0 until c.itemCount).map { c.getItemAt(it).uri }) }
            ?: extras?.getParcelableArrayList<Uri>("uris") ?: arrayListOf()
        val intent = android.content.Intent(ACTION_CONFIRM_DELETE).putParcelableArrayListExtra("uris", uris)
        return android.os.Bundle().apply {
            putParcelable("result", android.app.PendingIntent.getActivity(context, uris.hashCode(), intent,
                android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT))
        }
    }

    private fun refreshSizes() {
        db.query("files", arrayOf("_id", "_data"), null, null, null, null, null).use {
            while (it.moveToNext()) {
                val f = File(it.getString(1) ?: continue)
                if (f.exists()) db.execSQL("UPDATE files SET _size = ? WHERE _id = ?", arrayOf<Any>(f.length(), it.getLong(0)))
            }
        }
    }

    companion object {
        /** The installed instance (set when the provider is created). */
        @JvmStatic var current: MediaStoreProvider? = null

        /** While set, queries from background threads wait for it (the host's latency, made deterministic). */
        @JvmStatic var gate: java.util.concurrent.CountDownLatch? = null

        const val ACTION_CONFIRM_DELETE = "host.media.CONFIRM_DELETE"

        /** The user confirms the host's delete screen [intent]: its rows and their files go. Returns the count. */
        @JvmStatic fun confirmDelete(context: Context, intent: android.content.Intent): Int {
            @Suppress("DEPRECATION") val uris = intent.getParcelableArrayListExtra<Uri>("uris") ?: return 0
            return uris.sumOf { context.contentResolver.delete(it, null, null) }
        }

        @JvmStatic fun mimeOf(path: String): String = when (path.substringAfterLast('.').lowercase()) {
            "gif" -> "image/gif"; "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "webp" -> "image/webp"
            "mp3" -> "audio/mpeg"; "m4a", "aac" -> "audio/mp4"; "wav" -> "audio/x-wav"; "ogg" -> "audio/ogg"
            "flac" -> "audio/flac"; "opus" -> "audio/opus"; "amr" -> "audio/amr"
            "mkv" -> "video/x-matroska"; "webm" -> "video/webm"; "3gp" -> "video/3gpp"; "avi" -> "video/avi"
            "mov" -> "video/quicktime"; "flv" -> "video/x-flv"; "wmv" -> "video/x-ms-wmv"; "mpg", "mpeg" -> "video/mpeg"
            "ts" -> "video/mp2t"; else -> "video/mp4"
        }

        @JvmStatic fun collection(mediaType: Int?): Uri = when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }

        /**
         * Takes [path] into the index as the host's media scanner would: type from [mimeType] (or the
         * extension), size, width/height/duration (ms)/bitrate read by ffprobe. A path already indexed
         * is replaced. [dateAdded] (seconds) orders "newest first". Returns the row's content uri.
         */
        @JvmStatic @JvmOverloads
        fun index(context: Context, path: String, mimeType: String? = null, dateAdded: Long? = null): Uri? {
            val file = File(path)
            if (!file.exists()) return null
            current?.db?.delete("files", "_data = ?", arrayOf(file.path))
            val mime = mimeType?.takeIf { '/' in it && !it.endsWith("/") } ?: mimeOf(path)
            val v = ContentValues()
            v.put("_data", file.path)
            v.put("mime_type", mime)
            v.put("date_added", dateAdded ?: (file.lastModified() / 1000))
            try {
                val info = FFprobeKit.getMediaInformation(file.path).mediaInformation
                info?.duration?.toDoubleOrNull()?.takeIf { !mime.startsWith("image/") }?.let { v.put("duration", (it * 1000).toLong()) }
                info?.bitrate?.toIntOrNull()?.let { v.put("bitrate", it) }
                info?.streams?.firstOrNull { it.type == "video" }?.let { s ->
                    val w = s.width?.toInt() ?: 0; val h = s.height?.toInt() ?: 0
                    v.put("width", w); v.put("height", h); v.put("resolution", "${w}x$h")
                }
            } catch (_: Exception) {
            }
            return context.contentResolver.insert(MediaStore.Files.getContentUri("external"), v)
        }
    }
}
