/*
 * Shared media helpers: MediaStore projections and content URIs for audio, video and GIF items,
 * path splitting, display formats for durations and sizes, and ffmpeg encoder and rotation
 * choices. reportDuration probes on the IO dispatcher and answers on Main, while loadThumbnail
 * answers from an IO coroutine through a JPEG cache in the app cache folder. prepareMedia fills
 * missing fields of the AppState.taskQueue items in place, so those fields hold probed values only
 * after it returns.
 */
package app.media

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.image.UiUtils
import app.job.AppState
import app.job.getMediaInfo
import com.arthenica.ffmpegkit.MediaInformation
import com.video.compress.and.convert.model.Ffmpeg
import com.video.compress.and.convert.model.MediaType
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MediaUtils {

    val AUDIO_EXTENSIONS = listOf(
        "mp3", "wav", "aac", "flac", "m4a", "ogg", "wma", "alac", "aiff", "pcm", "opus"
    )

    /**
     * Indexed by the power of 1024 in formatFileSize: index 0 is bytes, 3 is gigabytes.
     */
    val SIZE_UNITS = arrayOf("B", "KB", "MB", "GB")

    /**
     * Columns to query for a media type. The set grows with the API level (audio DURATION from Q,
     * video and image ORIENTATION from Q, video BITRATE from R), so a cursor built from it must
     * find columns by name; only _ID, DISPLAY_NAME and DATA sit at fixed positions.
     */
    fun getProjection(mediaType: MediaType): Array<String> {
        return when (mediaType) {
            MediaType.AUDIO -> {
                if (UiUtils.isAtLeastQ()) {
                    arrayOf(
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DATE_ADDED
                    )
                } else {
                    arrayOf(
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DATE_ADDED
                    )
                }
            }

            MediaType.VIDEO -> {
                if (UiUtils.isAtLeastR()) {
                    arrayOf(
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.ORIENTATION,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.BITRATE
                    )
                } else if (UiUtils.isAtLeastQ()) {
                    arrayOf(
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.ORIENTATION,
                        MediaStore.Video.Media.DATE_ADDED
                    )
                } else {
                    arrayOf(
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_ADDED
                    )
                }
            }

            MediaType.GIF -> {
                if (UiUtils.isAtLeastQ()) {
                    arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.ORIENTATION,
                        MediaStore.Images.Media.DATE_ADDED
                    )
                } else {
                    arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED
                    )
                }
            }
        }

    }

    /**
     * External video collection URI: the VOLUME_EXTERNAL one from Q on, the older constant before
     * that; null if getContentUri throws IllegalArgumentException.
     */
    fun getVideoUri(): Uri? {
        return try {
            if (UiUtils.isAtLeastQ()) {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    /**
     * Audio extensions are checked first, then any path ending in gif in any case, and everything
     * else is video. The row id is appended to the matching collection, so id 42 on a .mp4 path
     * gives the external video URI ending in /42.
     */
    fun createMediaItem(filePath: String, mediaId: Long): Pair<MediaType, Uri> {
        val mediaType = when {
            isAudioFile(filePath) -> MediaType.AUDIO
            filePath.endsWith("gif", ignoreCase = true) -> MediaType.GIF
            else -> MediaType.VIDEO
        }

        val contentUri = when (mediaType) {
            MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            MediaType.GIF -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        return Pair(mediaType, ContentUris.withAppendedId(contentUri, mediaId))
    }

    /**
     * Lowercasing makes "Song.MP3" audio; a path with no dot has the whole path as its extension,
     * so it is never audio.
     */
    fun isAudioFile(path: String): Boolean {
        val extension = getExtension(path).lowercase()
        return extension in AUDIO_EXTENSIONS
    }

    /**
     * Last path segment, e.g. "/a/clip.v2.mp4" gives "clip.v2.mp4", or "clip.v2" without the
     * extension since only the last dot is cut.
     */
    fun trimPath(path: String, keepExtension: Boolean): String {
        return if (keepExtension) {
            path.substringAfterLast(File.separator)
        } else {
            path.substringAfterLast(File.separator).substringBeforeLast(".")
        }
    }

    /**
     * Case is kept ("clip.MP4" gives "MP4"); without a dot the whole path comes back.
     */
    fun getExtension(path: String): String {
        return path.substringAfterLast(".")
    }

    /**
     * A path with no separator comes back unchanged.
     */
    fun getParentPath(path: String): String {
        // The parent folder: "/sdcard/Movies/a.mp4" gives "/sdcard/Movies".
        return path.substringBeforeLast(File.separator)
    }

    /**
     * Sends a duration in seconds to onResult on the main dispatcher. The pair's second value is a
     * known length in ms: a positive one is used as is, so 90,500 reports (false, 90.5). Otherwise
     * the file is probed and the format duration, already in seconds, is reported with true, or
     * (false, 0.0) when it is absent.
     */
    suspend fun reportDuration(
        mediaItem: Pair<String, Long>,
        onResult: (Boolean, Float) -> Any?
    ) {
        // -0.0f means nothing was found; float equality treats 0.0 and -0.0 alike, so a probed
        // duration of zero also reports (false, 0.0).
        var duration = -0.0f
        withContext(Dispatchers.IO) {
            if (mediaItem.second <= 0L) {
                val probeResult: MediaInformation? = withContext(Dispatchers.IO) {
                    getMediaInfo(mediaItem.first)
                }
                duration =
                    probeResult?.allProperties?.optJSONObject("format")?.let {
                        if (it.has("duration")) it.optString("duration") else null
                    }?.toFloat() ?: -0.0f
            }
        }

        withContext(Dispatchers.Main) {
            if (mediaItem.second > 0L) {
                onResult(false, mediaItem.second / 1000f)
            } else {
                if (duration == -0.0f) {
                    onResult(false, 0.0f)
                } else {
                    onResult(true, duration)
                }
            }
        }
    }

    /**
     * Gives mm:ss, or hh:mm:ss from one hour up. Adding 800 ms rounds near-whole seconds up:
     * 59,300 ms becomes 60,100 and shows "01:00", and 3,661,000 ms shows "01:01:01".
     */
    fun formatDuration(durationMs: Long): String {
        val adjustedDuration = durationMs + 800
        val hours = TimeUnit.MILLISECONDS.toHours(adjustedDuration)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(adjustedDuration) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(adjustedDuration) % 60

        return if (hours != 0L) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Always hh:mm:ss and truncated, so 59,999 ms shows "00:00:59".
     */
    fun formatElapsed(elapsedMs: Long): String {
        return String.format(
            Locale.US,
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(elapsedMs),
            TimeUnit.MILLISECONDS.toMinutes(elapsedMs) % 60,
            TimeUnit.MILLISECONDS.toSeconds(elapsedMs) % 60
        )
    }

    /**
     * Each ffmpeg transpose=1 turns the picture 90 degrees clockwise, so 180 chains two, 270 three
     * and 360 four; any other value, 90 included, gives one turn.
     */
    fun getRotationFilter(currentRotation: Float): String {
        return when (currentRotation) {
            180f -> "transpose=1, transpose=1"
            270f -> "transpose=1, transpose=1, transpose=1"
            360f -> "transpose=1, transpose=1, transpose=1, transpose=1"
            else -> "transpose=1"
        }
    }

    /**
     * The unit index is the floor of log base 1024: 1,536 bytes gives about 1.06, so index 1 and
     * 1536 / 1024 = "1.50 KB"; anything under 1,024 bytes stays in B, e.g. "500.00 B".
     */
    fun formatFileSize(sizeBytes: Long): String {
        if (sizeBytes <= 0) return "0 KB"

        val unitIndex = (log10(sizeBytes.toDouble()) / log10(1024.0)).toInt()
        val size = sizeBytes / 1024.0.pow(unitIndex.toDouble())

        return String.format(Locale.US, "%.2f %s", size, SIZE_UNITS[unitIndex])
    }

    /**
     * Passes a video thumbnail to callback with false as its first argument. A cached JPEG is
     * decoded unless forceRegenerate is set; otherwise a MINI_KIND frame is extracted, saved over
     * the cache file at quality 100 and passed on, or null if none was made. The callback runs on
     * an IO coroutine, not the main thread.
     */
    fun loadThumbnail(
        context: Context,
        path: String,
        forceRegenerate: Boolean,
        callback: (Boolean, Bitmap?) -> Any?
    ) {
        var bitmap: Bitmap? = null
        val cacheDir = File(context.cacheDir, "ImgThumb").apply { if (!exists()) mkdir() }
        // Cache entries are named after the source file without its extension, e.g.
        // ImgThumb/clip.jpg for /a/clip.mp4.
        val thumbFile = File(cacheDir, "${trimPath(path, false)}.jpg")
        CoroutineScope(Dispatchers.IO).launch {
            if (thumbFile.exists() && !forceRegenerate) {
                callback(false, BitmapFactory.decodeFile(thumbFile.path))
                return@launch
            }
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
            bitmap?.let { thumb ->
                thumbFile.outputStream().use {
                    thumb.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        it
                    )
                }
            }
            callback(false, bitmap)
        }
    }

    /**
     * Reads "h:m:s" into ms: "01:02:03" gives (2*60 + 1*3600 + 3) * 1000 = 3,723,000. Fewer than
     * three parts, or a part that is not a whole number such as "03.5", gives 0; extra parts are
     * ignored.
     */
    fun parseDurationMs(durationString: String): Long {
        return try {
            val timeComponents = durationString.split(":").map { it.toInt() }
            (timeComponents[1] * 60 + timeComponents[0] * 3600 + timeComponents[2]) * 1000L
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Appends " (1)", " (2)" and so on until the name is free: with clip.mp4 and clip (1).mp4
     * present it returns clip (2).mp4. Nothing is created, so the path is free only until
     * something writes there.
     */
    fun uniqueFilePath(dir: File, name: String, extension: String): String {
        var file = File(dir, "$name.$extension")
        var index = 1

        while (file.exists()) {
            file = File(dir, "$name ($index).$extension")
            index++
        }
        return file.path
    }

    /**
     * Under the public Movies folder from R on, under the external storage root before that; the
     * folder is not created here.
     */
    fun getOutputDir(): File {
        return if (UiUtils.isAtLeastR()) {
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES
                ), "Video Compressor - Converter"
            )
        } else {
            File(
                Environment.getExternalStorageDirectory(),
                "Video Compressor - Converter"
            )
        }
    }

    /**
     * ffmpeg audio encoder per output extension; aiff gets big-endian 16-bit PCM and any unlisted
     * extension gets aac.
     */
    fun getAudioCodec(format: String): String {
        return when (format) {
            "ogg" -> "libvorbis"
            "mp3" -> "libmp3lame"
            "flac" -> "flac"
            "alac" -> "alac"
            "aiff" -> "pcm_s16be"
            else -> "aac"
        }
    }

    /**
     * VP9 for webm, the GIF encoder for gif, the Ffmpeg default for mkv, and libx264 otherwise.
     */
    fun getVideoCodec(format: String): String {
        return when (format) {
            "gif" -> "gif"
            "webm" -> "libvpx-vp9"
            "mkv" -> Ffmpeg.VIDEO_CODEC.default
            else -> "libx264"
        }
    }

    /**
     * Walks a copy of AppState.taskQueue, so queue changes meanwhile do not disturb the loop, but
     * the items themselves are shared and changed in place.
     */
    suspend fun prepareMedia() {
        withContext(Dispatchers.IO) {
            // Queued items whose MediaStore row lacks size, bitrate or duration are probed with
            // ffprobe, and the values it finds replace the missing ones.
            for (media in ArrayList(AppState.taskQueue)) {
                if (!media.hasInvalidData()) continue
                // A probe that throws or returns null skips the item, leaving it unchanged.
                val info = try {
                    getMediaInfo(media.path)
                } catch (_: Exception) {
                    null
                } ?: continue
                val video = info.streams?.firstOrNull { it.type == "video" }
                // Only when a size is zero and a video stream exists; audio-only items keep
                // theirs.
                if (video != null && (media.width == 0 || media.height == 0)) {
                    val w = video.width?.toInt() ?: 0
                    val h = video.height?.toInt() ?: 0
                    // Same swap as the MediaStore queries: a 90/270 rotation stores the upright size.
                    if (media.orientation == 90 || media.orientation == 270) {
                        media.width = h
                        media.height = w
                    } else {
                        media.width = w
                        media.height = h
                    }
                }
                if (media.duration <= 0L) {
                    // Probed seconds arrive as text, e.g. "12.345" becomes 12,345 ms; unparsable
                    // text leaves the duration unchanged.
                    info.duration?.toDoubleOrNull()?.let { media.duration = (it * 1000).toLong() }
                }
                // The container bitrate is preferred, then the video stream's; a value that does
                // not fit an Int is skipped.
                if (media.bitrate <= 0) {
                    (info.bitrate ?: video?.bitrate)?.toIntOrNull()?.let { media.bitrate = it }
                }
            }
        }
    }

    /**
     * MediaStore RELATIVE_PATH (the folder) of a file path given relative to the storage root,
     * e.g. "Movies/Video Compressor - Converter/a.mp4" gives "Movies/Video Compressor - Converter/".
     * A bare file name falls back to the Movies folder.
     */
    fun toRelativePath(relativeFilePath: String): String {
        val folder = relativeFilePath.substringBeforeLast(File.separator, "")
        return (folder.ifEmpty { Environment.DIRECTORY_MOVIES }) + File.separator
    }

    /**
     * Value of the `_data` column (the file path) of the first row [uri] gives for [selection],
     * or null when the provider has no such column, no row, or refuses the query.
     */
    fun Context.getDataColumn(uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        return try {
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (index != -1) cursor.getString(index) else null
                    } else null
                }
        } catch (_: Exception) {
            null
        }
    }
}
