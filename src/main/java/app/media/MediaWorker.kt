/*
 * Runs one of four tasks picked by kind, with receiver and captured carrying its two inputs: kind
 * 0 queries MediaStore for video rows and returns a sorted list of Media, kind 1 reloads a
 * PickerActivity's lists, kind 2 grabs a video frame for a CropActivity, and kind 8 fetches a URL
 * and returns its body or null. invoke builds a fresh instance through create and runs
 * invokeSuspend at once, with no suspension point. Kinds 1 and 2 share AppState.taskQueue: kind 1
 * clears it, and kind 2 only works while it is non-empty. Any other kind throws
 * NullPointerException.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import app.job.AppState
import androidx.core.content.ContextCompat
import app.common.SortComparator
import app.tasks.DispatchRunnable
import app.image.UiUtils
import util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.google.android.material.slider.Slider
import com.skyline.ads.helper.Core
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import com.video.compress.and.convert.ui.CropActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Coroutine body shared by several unrelated tasks; [kind] selects which one runs.
 * (Library kinds 3-7 and 9 are kept in MediaWorkerLibrary, out of the build.)
 */
class MediaWorker(
    var receiver: Any?,
    val captured: Any?,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * receiver starts as null here, and create copies that null into the instance that runs for
     * kinds 0, 1, 2 and 8.
     */
    constructor(captured: Any?, completion: Continuation<*>?, kind: Int) :
        this(null, captured, completion, kind)

    /**
     * For kinds 0, 1, 2 and 8, value is dropped and the receiver given at construction is kept.
     * Every other kind uses value as its receiver.
     */
    fun create(value: Any?, completion: Continuation<*>?): MediaWorker {
        return when (kind) {
            0, 1, 2, 8 -> MediaWorker(receiver, captured, completion, kind)
            else -> MediaWorker(value, captured, completion, kind)
        }
    }

    /**
     * With no suspension point, this call blocks its thread for the whole body, including the
     * query in kind 0, the frame decode in kind 2 and the network read in kind 8.
     */
    override suspend fun invoke(value: Any?): Any? {
        return create(value, null).invokeSuspend(Unit)
    }

    /**
     * input is unused. Each branch casts receiver and captured to the types it expects, so passing
     * the wrong types throws ClassCastException.
     */
    fun invokeSuspend(input: Any?): Any? {
        when (kind) {
            1 -> {
                val activity = receiver as PickerActivity
                val binding = activity.binding
                val mediaList = activity.mediaList

                // The list is cleared and refilled in place, so the same list object is what the
                // fragments below receive.
                mediaList.clear()
                val cleanMedia = captured as ArrayList<Media>
                mediaList.addAll(cleanMedia)

                // Clearing the queue here also makes a later kind 2 run skip its frame grab.
                AppState.taskQueue.clear()
                binding.btnNext.hide()
                activity.updateSelectionText()

                if (mediaList.isEmpty()) {
                    activity.setEmptyVisible(false)
                } else {
                    activity.setEmptyVisible(true)
                    val imageFragment = activity.getImageFragment()
                    if (imageFragment != null) {
                        val adapter = imageFragment.adapter
                        // A null adapter means the fragment has no list yet, so the media is shown
                        // directly with no diff.
                        if (adapter == null) {
                            imageFragment.showMedia(mediaList as List<Media>)
                        } else {
                            // Clear the list first, then show the new media once the diff is committed
                            adapter.submitList(emptyList(), DispatchRunnable(3, imageFragment, mediaList))
                        }
                    }
                    // The video fragment goes back to its folder view before its folder adapter is
                    // reset.
                    val videoFragment = activity.getVideoFragment()
                    if (videoFragment != null) {
                        videoFragment.backToFolders()
                        val adapter = videoFragment.folderAdapter
                        if (adapter != null) {
                            adapter.submitList(emptyList(), DispatchRunnable(2, videoFragment, mediaList))
                        } else videoFragment.showMedia(mediaList as MutableList<Media?>) // no folders listed yet
                    }
                }

                // For GIF picking, this returns early without image permission. On Android 14 and
                // up, it also returns when user-selected visual access is granted (0) but full
                // image read is denied (-1). For video, it returns when video permission is
                // missing or access is only partial.
                if (activity.isGif) {
                    if (!UiUtils.hasImagePermission(activity) || (UiUtils.isAtLeastUpsideDownCake() && ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                        ) == 0 && ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.READ_MEDIA_IMAGES"
                        ) == -1)
                    ) return Unit
                } else if (!UiUtils.hasVideoPermission(activity) || UiUtils.hasPartialMediaAccess(activity)) return Unit

                // Reached only with full access, so the refresh icon is hidden only then.
                ViewUtils.setVisible(activity.binding.ivRefresh, false)
            }
            8 -> {
                // The receiver is the URL to fetch, and captured is a Core.
                val link = receiver as String?
                try {
                    // A link of the form A/storage/B/C splits into A and B/C, so a becomes
                    // A/api/v3/app-review/B. If the link has no "/storage/", parts[1] throws. That
                    // is caught here, a is left unchanged, and the fetch below still runs.
                    val parts = link!!.split("/storage/")
                    val feed = captured as Core
                    feed.a =
                        parts[0] + "/api/v3/app-review/" + parts[1].substringBefore("/")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var body: String? = null
                var conn: HttpURLConnection? = null
                try {
                    conn = URL(link).openConnection() as HttpURLConnection
                    conn.setRequestMethod("GET")
                    // Connect and read each time out after 8000 ms.
                    conn.setConnectTimeout(8000)
                    conn.setReadTimeout(8000)
                    conn.connect()

                    // body stays null on any non-200 status or exception, so the caller gets null
                    // on failure. readLine strips line breaks, so the lines are joined with no
                    // separators.
                    if (conn.getResponseCode() == 200) {
                        val sb = StringBuilder()
                        val reader = BufferedReader(InputStreamReader(conn.getInputStream()))
                        var line: String?
                        while ((reader.readLine().also { line = it }) != null) sb.append(line)
                        reader.close()
                        body = sb.toString()
                    }
                } catch (e: Error) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The connection is released on both success and failure.
                    conn?.disconnect()
                }
                return body
            }
            2 -> {
                // The receiver is the crop screen, and captured is the slider whose value picks
                // the frame time.
                val activity = receiver as CropActivity
                val slider = captured as Slider

                // The frame grab runs only while the queue is non-empty. Kind 1 empties it.
                if (!AppState.taskQueue.isEmpty()) {
                    var frame: Drawable?

                    try {
                        // The slider value is taken as seconds and turned into microseconds for
                        // TARGET_FRAME, so 2.5 becomes 2,500,000. submit().get() blocks until the
                        // frame is decoded.
                        frame = Glide.with(activity)
                            .load(CropActivity.sMedia.path)
                            .set(
                                VideoDecoder.TARGET_FRAME,
                                (1000000 * slider.value).toLong()
                            )
                            .submit()
                            .get()
                    } catch (e: Exception) {
                        // Any decode failure still goes on to the UI step, with a null frame.
                        frame = null
                    }

                    activity.runOnUiThread(DispatchRunnable(12, frame, activity))
                }
            }
            0 -> {
                // The receiver is the list of file paths to match, and captured is the Context
                // used for the query.
                val formats = receiver as Array<String>
                val ctx = captured as Context

                val result = ArrayList<Media>()
                val contentUri: Uri? = try {
                    if (UiUtils.isAtLeastQ()) {
                        MediaStore.Files.getContentUri("external")
                    } else {
                        MediaStore.Files.getContentUri("external")
                    }
                } catch (e: IllegalArgumentException) {
                    null
                }

                if (contentUri != null) {
                    // An empty array means no filter, so every row of the Files table is read.
                    // Otherwise there is one placeholder per path: three paths give "_data IN
                    // (?,?,?)".
                    val selection = if (formats.isEmpty()) {
                        null
                    } else {
                        "_data IN (" + formats.joinToString(",") { "?" } + ")"
                    }

                    val args = if (formats.isEmpty()) {
                        null
                    } else {
                        formats
                    }

                    var cursor: Cursor? = null
                    try {
                        cursor = ctx.contentResolver?.query(
                            contentUri, MediaUtils.getProjection(
                                MediaType.VIDEO
                            ), selection, args, null
                        )
                    } catch (e: Exception) {
                        // A failing query yields an empty list rather than an exception.
                        return result
                    }

                    if (cursor != null) {
                        // use closes the cursor even if a column lookup below throws.
                        cursor.use { cur ->
                            val idCol = cur.getColumnIndexOrThrow("_id")
                            val nameCol = cur.getColumnIndexOrThrow("_display_name")
                            val pathCol = cur.getColumnIndexOrThrow("_data")
                            val sizeCol = cur.getColumnIndexOrThrow("_size")
                            val dateCol = cur.getColumnIndexOrThrow("date_added")

                            // Optional columns get index -1 when the projection lacks them. The
                            // fields then default to 0 for width and height and -1 for bitrate,
                            // duration and orientation.
                            val colNames = cur.getColumnNames()
                            val widthCol =
                                if (colNames.contains("width")) cur.getColumnIndexOrThrow("width") else -1
                            val heightCol =
                                if (colNames.contains("height")) cur.getColumnIndexOrThrow("height") else -1
                            val durationCol =
                                if (colNames.contains("duration")) cur.getColumnIndexOrThrow("duration") else -1
                            val bitrateCol =
                                if (colNames.contains("bitrate")) cur.getColumnIndexOrThrow("bitrate") else -1
                            val orientCol =
                                if (colNames.contains("orientation")) cur.getColumnIndexOrThrow("orientation") else -1

                            while (cur.moveToNext()) {
                                // Rows with a null path are skipped entirely.
                                val filePath = cur.getString(pathCol) ?: continue

                                val id = cur.getLong(idCol)
                                val mediaName = cur.getString(nameCol)
                                val size = cur.getLong(sizeCol)
                                val dateAdded = cur.getLong(dateCol)
                                val width = if (widthCol != -1) cur.getInt(widthCol) else 0
                                val height = if (heightCol != -1) cur.getInt(heightCol) else 0
                                val bitrate = if (bitrateCol != -1) cur.getInt(bitrateCol) else -1
                                val duration = if (durationCol != -1) cur.getLong(durationCol) else -1L
                                val orientation =
                                    if (orientCol != -1) cur.getInt(orientCol) else -1

                                // The pair's first value is the media type, and its second is
                                // stored as a string in the Media.
                                val typeAndUri = MediaUtils.createMediaItem(filePath, id)
                                val type = typeAndUri.first

                                // Rotated videos report width and height swapped
                                val actualWidth = if (orientation == 90 || orientation == 270) height else width
                                val actualHeight = if (orientation == 90 || orientation == 270) width else height

                                // Zero-byte rows are dropped.
                                if (size != 0L) {
                                    result.add(
                                        Media(
                                            id, type,
                                            mediaName ?: MediaUtils.trimPath(
                                                filePath, true
                                            ), filePath, size, duration,
                                            actualWidth, actualHeight, orientation, bitrate,
                                            dateAdded, typeAndUri.second.toString()
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Sorting is skipped for zero or one item.
                    if (result.size > 1) {
                        result.sortWith(SortComparator(2))
                    }
                }
                // A null content URI also reaches here, returning an empty list.
                return result
            }
            else -> throw NullPointerException()
        }
        // Kinds 1 and 2 end here with Unit.
        return Unit
    }
}
