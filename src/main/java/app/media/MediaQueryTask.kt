/*
 * Lists media files from the Android MediaStore as Media objects, and the kind given to the
 * constructor picks one of four queries through query(). Each query builds a content URI for the
 * external volume, runs one ContentResolver query, looks up the column indexes once and then walks
 * the cursor. Rows with a null file path or a size of zero are skipped. The single-type queries
 * ask the provider to sort by date added, newest first, while the outputs query merges three
 * cursors and sorts the merged list afterwards. When a URI cannot be built or a cursor cannot be
 * opened, the result is an empty list rather than an exception.
 */
package app.media

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import app.common.SortComparator
import app.image.UiUtils
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import java.io.File

/**
 * Besides the two constructor values there is no state, so each call to query() builds a new list
 * and runs the MediaStore lookups again.
 */
class MediaQueryTask(val kind: Int /* 0=audio, 1=gif, 2=outputs, 3=videos */, val context: Context) {

    /**
     * Any kind other than 0, 1 or 2, including negative values, falls through to the video query.
     */
    fun query(): List<Media> {
        return when (kind) {
            0 -> queryAudio()
            1 -> queryGifs()
            2 -> queryAll()
            else -> queryVideos()
        }
    }

    private fun queryAudio(): List<Media> {
        val result = ArrayList<Media>()
        // When UiUtils.isAtLeastQ() is true, the URI is built for MediaStore.VOLUME_EXTERNAL,
        // otherwise the older constant is used. An IllegalArgumentException from getContentUri
        // becomes null, and the elvis then returns the empty list.
        val externalUri = try {
            if (UiUtils.isAtLeastQ()) MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } catch (e: IllegalArgumentException) { null } ?: return result
        // A null contentResolver makes the safe call yield null, and so does any exception thrown
        // by query. Both cases end in an empty result.
        val cursor = try {
            context.contentResolver?.query(
                externalUri, MediaUtils.getProjection(MediaType.AUDIO), null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )
        } catch (e: Exception) { null } ?: return result

        // use closes the cursor when the block ends, even if getColumnIndexOrThrow throws because
        // a required column is missing. That exception is not caught here and leaves query() to
        // the caller.
        cursor.use {
            val idCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val nameCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
            val dataCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val sizeCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
            val dateCol = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)
            // Duration is read only when the cursor actually returned that column. Otherwise -1
            // marks it as absent, and the row then gets a duration of -1.
            val durCol = if (it.columnNames.contains(
                    MediaStore.MediaColumns.DURATION
                )
            ) it.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION) else -1
            // A row whose DATA path is null is skipped before any of its other columns is read.
            while (it.moveToNext()) {
                val path = it.getString(dataCol)
                if (path != null) {
                    val id = it.getLong(idCol)
                    val name = it.getString(nameCol)
                    val size = it.getLong(sizeCol)
                    val dateAdded = it.getLong(dateCol)
                    val duration = if (durCol != -1) it.getLong(durCol) else -1L
                    // The item URI is always built from EXTERNAL_CONTENT_URI plus the row id,
                    // whichever volume URI the query used.
                    val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                    // Zero-byte rows are dropped, so the list can be shorter than the cursor's row
                    // count.
                    if (size != 0L) {
                        // When DISPLAY_NAME is null, the name comes from MediaUtils.trimPath on
                        // the file path. Audio rows get 0 for both dimensions and -1 in the
                        // orientation and bitrate positions.
                        result.add(
                            Media(id, MediaType.AUDIO,
                                name ?: MediaUtils.trimPath(path, true),
                                path, size, duration, 0, 0, -1, -1, dateAdded, uri.toString()
                            )
                        )
                    }
                }
            }
        }
        return result
    }

    private fun queryGifs(): List<Media> {
        val result = ArrayList<Media>()
        val externalUri = try {
            if (UiUtils.isAtLeastQ()) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } catch (e: IllegalArgumentException) { null } ?: return result
        // Only rows whose MIME type equals image/gif are returned. The value is bound as a
        // selection argument rather than written into the SQL text.
        val selection = MediaStore.Images.Media.MIME_TYPE + " = ?"
        val selectionArgs = arrayOf("image/gif")
        val cursor = try {
            context.contentResolver?.query(
                externalUri, MediaUtils.getProjection(MediaType.GIF), selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )
        } catch (e: Exception) { null } ?: return result
        cursor.use {
            val idCol = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dataCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val sizeCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val widthCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
            val heightCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
            val dateCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            val orientCol = if (it.columnNames.contains(
                    MediaStore.Images.Media.ORIENTATION
                )
            ) it.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION) else -1
            while (it.moveToNext()) {
                val path = it.getString(dataCol)
                if (path != null) {
                    val id = it.getLong(idCol)
                    val name = it.getString(nameCol)
                    val size = it.getLong(sizeCol)
                    val width = it.getInt(widthCol)
                    val height = it.getInt(heightCol)
                    val dateAdded = it.getLong(dateCol)
                    // A missing orientation column gives -1, which never matches the swap test
                    // below, so the stored dimensions are kept.
                    val orientation = if (orientCol != -1) it.getInt(orientCol) else -1
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    var w = width
                    var h = height
                    // Width and height are swapped for quarter turns so they describe the image as
                    // displayed. For example, a 480x270 GIF stored with orientation 90 is recorded
                    // as 270 wide and 480 high.
                    if (orientation == 90 || orientation == 270) { w = height; h = width }
                    if (size != 0L) {
                        // GIF rows get a duration of 0 and a bitrate of -1.
                        result.add(Media(id, MediaType.GIF,
                            name ?: MediaUtils.trimPath(path, true),
                            path, size, 0, w, h, orientation, -1, dateAdded, uri.toString()))
                    }
                }
            }
        }
        return result
    }

    private fun queryAll(): List<Media> {
        val result = ArrayList<Media>()
        // If MediaUtils.getVideoUri() returns null, the whole method returns an empty list before
        // images and audio are tried.
        val videoUri = MediaUtils.getVideoUri() ?: return result
        val imageUri = try {
            if (UiUtils.isAtLeastQ()) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } catch (e: IllegalArgumentException) { null } ?: return result
        val audioUri = try {
            if (UiUtils.isAtLeastQ()) MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } catch (e: IllegalArgumentException) { null } ?: return result
        // prefix match on the app's output folders
        val selectionLike = "_data like ?"
        // The video selection matches paths starting with MediaUtils.getOutputDir(), while images
        // and audio use the folders built below, so each media table is searched under its own
        // location.
        val selectionArgs = arrayOf("${MediaUtils.getOutputDir()}%")
        // The image folder sits under the public Pictures directory when UiUtils.isAtLeastR() is
        // true and under the storage root otherwise. Below that check, the image and audio folders
        // are therefore the same path.
        val imageDir = if (UiUtils.isAtLeastR()) {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Video Compressor - Converter")
        } else {
            File(Environment.getExternalStorageDirectory(), "Video Compressor - Converter")
        }
        // The trailing % lets the LIKE match any _data that begins with the folder path, including
        // files in its subfolders.
        val imageSelectionArgs = arrayOf("$imageDir%")
        val audioDir = if (UiUtils.isAtLeastR()) {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Video Compressor - Converter")
        } else {
            File(Environment.getExternalStorageDirectory(), "Video Compressor - Converter")
        }
        val audioSelectionArgs = arrayOf("$audioDir%")
        // All three queries share one try, so an exception from any of them makes the method
        // return an empty list even if an earlier query already succeeded; those are closed.
        val opened = ArrayList<Cursor?>()
        // Each cursor is added to opened right after it is created, so the catch can close it. The
        // audio cursor is not added because it is the last query in the try.
        val cursors: List<Cursor?> = try {
            val videoCursor = context.contentResolver?.query(
                videoUri, MediaUtils.getProjection(MediaType.VIDEO), selectionLike, selectionArgs, null
            ).also { opened += it }
            val imageCursor = context.contentResolver?.query(
                imageUri, MediaUtils.getProjection(MediaType.GIF), selectionLike, imageSelectionArgs, null
            ).also { opened += it }
            val audioCursor = context.contentResolver?.query(
                audioUri, MediaUtils.getProjection(MediaType.AUDIO), selectionLike, audioSelectionArgs, null
            )
            listOf(videoCursor, imageCursor, audioCursor)
        } catch (e: Exception) { opened.forEach { it?.close() }; return result }
        // A null cursor, which comes from a null contentResolver, is skipped.
        for (cursor in cursors) {
            if (cursor == null) continue
            cursor.use {
                // The three cursors come from different projections, so only these five columns
                // are required. Every other column is looked up only if present, and an absent one
                // gets the index -1.
                val idCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val nameCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val dataCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val sizeCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                val dateCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
                val widthCol = if (it.columnNames.contains(
                        MediaStore.MediaColumns.WIDTH
                    )
                ) it.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH) else -1
                val heightCol = if (it.columnNames.contains(
                        MediaStore.MediaColumns.HEIGHT
                    )
                ) it.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT) else -1
                val durCol = if (it.columnNames.contains(
                        MediaStore.MediaColumns.DURATION
                    )
                ) it.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION) else -1
                val brCol = if (it.columnNames.contains(
                        MediaStore.MediaColumns.BITRATE
                    )
                ) it.getColumnIndexOrThrow(MediaStore.MediaColumns.BITRATE) else -1
                val orientCol = if (it.columnNames.contains(
                        MediaStore.Images.Media.ORIENTATION
                    )
                ) it.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION) else -1
                while (it.moveToNext()) {
                    val path = it.getString(dataCol)
                    if (path != null) {
                        val id = it.getLong(idCol)
                        val name = it.getString(nameCol)
                        val size = it.getLong(sizeCol)
                        val dateAdded = it.getLong(dateCol)
                        // Missing width or height default to 0, not -1, so rows without those
                        // columns get 0x0. Missing duration, bitrate and orientation default to
                        // -1.
                        val width = if (widthCol != -1) it.getInt(widthCol) else 0
                        val height = if (heightCol != -1) it.getInt(heightCol) else 0
                        val duration = if (durCol != -1) it.getLong(durCol) else -1L
                        val bitrate = if (brCol != -1) it.getInt(brCol) else -1
                        val orientation = if (orientCol != -1) it.getInt(orientCol) else -1
                        // pair of the media type and its content uri
                        val typeAndUri = MediaUtils.createMediaItem(path, id)
                        var w = width
                        var h = height
                        // The quarter-turn swap works as in the GIF query, so 640x360 with
                        // orientation 270 becomes 360 wide and 640 high.
                        if (orientation == 90 || orientation == 270) { w = height; h = width }
                        if (size != 0L) {
                            result.add(Media(
                                id, typeAndUri.first,
                                name ?: MediaUtils.trimPath(path, true),
                                path, size, duration, w, h, orientation, bitrate, dateAdded,
                                typeAndUri.second.toString()))
                        }
                    }
                }
            }
        }
        // The three queries pass no sort order, so the merged list is ordered only by
        // SortComparator(1). A list with zero or one item is returned as it is.
        if (result.size > 1) {
            result.sortWith(SortComparator(1))
        }
        return result
    }

    private fun queryVideos(): List<Media> {
        val result = ArrayList<Media>()
        // Unlike the audio and GIF queries, the video URI comes from MediaUtils.getVideoUri(), and
        // a null there returns the empty list.
        val externalUri = MediaUtils.getVideoUri() ?: return result
        val cursor = try {
            context.contentResolver?.query(
                externalUri, MediaUtils.getProjection(MediaType.VIDEO), null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC"
            )
        } catch (e: Exception) { null } ?: return result
        cursor.use {
            val idCol = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID)
            val nameCol = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME)
            val dataCol = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)
            val sizeCol = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE)
            // Width, height and duration are required columns here. A projection without them
            // makes getColumnIndexOrThrow throw out of query(); only bitrate and orientation are
            // optional.
            val widthCol = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH)
            val heightCol = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT)
            val dateCol = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_ADDED)
            val durCol = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)
            val brCol = if (it.columnNames.contains(
                    MediaStore.MediaColumns.BITRATE
                )
            ) it.getColumnIndexOrThrow(MediaStore.MediaColumns.BITRATE) else -1
            val orientCol = if (it.columnNames.contains(
                    MediaStore.Images.Media.ORIENTATION
                )
            ) it.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION) else -1
            while (it.moveToNext()) {
                val path = it.getString(dataCol)
                if (path != null) {
                    val id = it.getLong(idCol)
                    val name = it.getString(nameCol)
                    val size = it.getLong(sizeCol)
                    val width = it.getInt(widthCol)
                    val height = it.getInt(heightCol)
                    val dateAdded = it.getLong(dateCol)
                    val duration = it.getLong(durCol)
                    val bitrate = if (brCol != -1) it.getInt(brCol) else -1
                    val orientation = if (orientCol != -1) it.getInt(orientCol) else -1
                    val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    var w = width
                    var h = height
                    // A 1920x1080 video with orientation 90 or 270 is stored as 1080 wide and 1920
                    // high. Orientations 0, 180 or -1 keep the raw dimensions.
                    if (orientation == 90 || orientation == 270) { w = height; h = width }
                    if (size != 0L) {
                        // Videos are the only single-type query that passes a real duration and
                        // bitrate, since both come from the cursor.
                        result.add(Media(id, MediaType.VIDEO,
                            name ?: MediaUtils.trimPath(path, true),
                            path, size, duration, w, h, orientation, bitrate, dateAdded, uri.toString()))
                    }
                }
            }
        }
        return result
    }
}
