/*
 * Builds ffmpeg conversion commands for the converter screen and sends in-app review feedback.
 * convertInputs pairs each output path with the queued file at the same index and picks codec and
 * options from the chosen format and from whether it is a GIF job. It then hands the finished Task
 * list to AppState.processTasks. submitReview first checks connectivity, then either posts a low
 * rating to a review endpoint or starts the Play in-app review flow, reporting the outcome through
 * the DialogCallback as true, false or null. ReviewFlowCoroutine wraps submitReview as a suspend
 * block so it can run on a chosen dispatcher.
 */
package app.ui.binding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.skyline.ads.helper.Core
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Ffmpeg
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.ConverterActivity
import app.ads.AdsManager
import app.job.AppState
import app.media.MediaUtils
import prefs.PrefsHolder
import app.review.ReviewFlowListener
import app.util.addPair
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Requires AppState.taskQueue to hold at least input.size entries, since input[i] is paired with
 * queue[i].
 */
suspend fun ConverterActivity.convertInputs(input: List<String>) {
    // fileQueue gathers one Task per input; tmpInputs remembers output paths already claimed in
    // this batch so later duplicates get renamed.
    val fileQueue = mutableListOf<Task>()
    val tmpInputs = mutableListOf<String>()

    // GIF-to-video converts re-render from the source video of an app-made GIF.
    var fQueue: ArrayList<Task>? = null
    // Loaded once before the loop so every GIF lookup searches the same list.
    if (isGif) fQueue = AppState.loadTasks("executed")

    // Build one command per output path
    input.forEachIndexed { i, it ->
        val fileData = AppState.taskQueue[i]

        // A stored task matches when its output equals this queued file's path and its own source
        // file still exists; otherwise task is null and the GIF is encoded from scratch.
        val task =
            if (isGif) fQueue?.find { it.getOutput() == fileData.path }
                ?.takeIf { File(it.media.path).exists() } else null

        val cmd: MutableList<String> = mutableListOf()
        // With a matching task, ffmpeg reads that task's source media rather than the GIF itself.
        cmd += listOf(Ffmpeg.INPUT.id, task?.media?.path ?: fileData.path)

        // Format starts as the input file's extension and is replaced by the lowercased title tag
        // when the user picked another one.
        var format = MediaUtils.getExtension(fileData.path)
        // If user change the format
        binding.titleText.tag.also { if (it != getString(R.string.save__as)) format = it.toString().lowercase() }

        if (isGif) {
            if (task != null) {
                // The re-render is muted and reuses the first two option pairs of the stored
                // command, so the new video keeps those settings; the codec then follows the
                // chosen format.
                cmd += listOf(Ffmpeg.MUTE.id)
                cmd.addPair(task.cmd[0], task.cmd[1])
                cmd.addPair(task.cmd[2], task.cmd[3])
                cmd.addPair(Ffmpeg.VIDEO_CODEC.id, MediaUtils.getVideoCodec(format))
            } else {
                // A plain GIF with no stored source is always encoded with the mp4 codec and
                // default rate, pixel format and bitrate, whatever format was chosen.
                cmd.addPair("-movflags", "faststart")
                cmd.addPair(Ffmpeg.RATE.id, Ffmpeg.RATE.default)
                cmd.addPair(Ffmpeg.PIXEL_FORMAT.id, Ffmpeg.PIXEL_FORMAT.default)
                cmd.addPair(Ffmpeg.VIDEO_CODEC.id, MediaUtils.getVideoCodec("mp4"))
                cmd.addPair(Ffmpeg.BITRATE_VIDEO.id, Ffmpeg.BITRATE_VIDEO.default)
                // trunc(iw/2)*2 rounds each side down to an even size, so a 301x201 GIF becomes
                // 300x200, letting odd-sized GIFs still be encoded.
                cmd.addPair(Ffmpeg.VIDEO_FILTER.id, "scale=trunc(iw/2)*2:trunc(ih/2)*2")
            }
        } else
            cmd.addPair(Ffmpeg.VIDEO_CODEC.id, MediaUtils.getVideoCodec(format))

        // If this output path was already used in the batch, it is rebuilt from the parent path,
        // trimPath's result, " (i)" and the same extension, so at index 2 the name gains " (2)".
        var outPath =
            if (tmpInputs.contains(it))
                "${MediaUtils.getParentPath(it)}/${MediaUtils.trimPath(it, false)} ($i).${MediaUtils.getExtension(it)}"
            else it
        // The output path goes last, after all options.
        cmd += outPath
        tmpInputs.add(outPath)

        // Each Task pairs the argument array with its queued file.
        fileQueue.add(Task(cmd.toTypedArray(), fileData))
    }

    // All tasks are handed over together after the loop, as a fresh ArrayList copy of the batch.
    AppState.processTasks(ArrayList(fileQueue))
}

/**
 * Sends a low rating with its text to the review api, otherwise asks for a store review
 */
suspend fun Activity.submitReview(
    core: Core,
    callback: DialogCallback,
    rating: Int,
    text: String
) {
    // Network connection is required to call the api
    if (!AdsManager.networkMonitor.isOnline) {
        // Offline reports failure at once, without touching the network.
        callback(false)
        return
    }

    // Ratings at or below core.minRating go to the review API; higher ones go to the store review.
    if (rating <= core.minRating) {
        var urlConnection: HttpURLConnection? = null
        try {
            // Escape the user's text so it stays inside its JSON string
            val review = JSONObject.quote(text).removeSurrounding("\"")
            // The rating is sent as a string; app_id is the part of core.appId after its last
            // slash and the URL is the part before it, so an appId of a/b/c posts to a/b with
            // app_id c.
            val requestBody =
                """{
                            "rating": "$rating",
                            "review": "$review",
                            "hint": "API ${Build.VERSION.SDK_INT}",
                            "device_name": "${Build.MANUFACTURER}_${Build.MODEL}",
                            "app_id": "${core.appId.substringAfterLast("/")}"
                        }""".trimIndent()

            val responseBody: String
            //Define & Create Url Connection
            urlConnection =
                URL(core.appId.substringBeforeLast("/")).openConnection() as HttpURLConnection

            //configure Header Api-key
            urlConnection.setRequestProperty(
                "Content-Type",
                "application/json; charset=UTF-8"
            )
            urlConnection.setRequestProperty(
                "api-key",
                "YOUR_API_KEY"
            )

            //configure connection
            urlConnection.doOutput = true
            urlConnection.doInput = true
            urlConnection.requestMethod = "POST"
            // Connect and read each time out after 8000 ms, which throws and lands in the catch
            // branches.
            urlConnection.connectTimeout = 8000
            urlConnection.readTimeout = 8000
            urlConnection.connect()

            //write body/data into stream
            val outputStream = urlConnection.outputStream
            // Kotlin's toByteArray() encodes UTF-8, matching the charset in the Content-Type
            // header.
            outputStream.write(requestBody.toByteArray())
            outputStream.flush()
            outputStream.close()

            //Get response code
            val responseCode = urlConnection.responseCode
            // Only HTTP 200 counts as success; the response is read to its end before true is
            // reported.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                //if got response, read its stream
                val inputStream = urlConnection.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                bufferedReader.close()
                responseBody = stringBuilder.toString()
                callback(true)
                Log.d("AdsManager", "Success -> Code -> $responseCode")
            } else {
                callback(false)
                Log.e("AdsManager", "Error -> Code -> $responseCode")
            }
        } catch (e: Exception) {
            // Any Exception or Error reports false, and finally disconnects the connection
            // whenever it was opened.
            e.printStackTrace()
            callback(false)
            Log.e("AdsManager", "App-Review Initializer Error", e)
        } catch (e: Error) {
            e.printStackTrace()
            callback(false)
            Log.e("AdsManager", "App-Review Initializer Exception", e)
        } finally {
            urlConnection?.disconnect()
        }
    } else {
        // Open app (PlayStore)
        val prefs = PrefsHolder.preferences
        // A stored app_link wins; with no preferences or an empty value the Play Store page for
        // this package is used.
        var link = if (prefs == null) "" else prefs.getString("app_link", "").toString()
        if (link.isEmpty()) link = "https://play.google.com/store/apps/details?id=$packageName"
        var reviewManager: ReviewManager? = null

        // A failure creating the manager is swallowed and leaves reviewManager null.
        try {
            // Init rating
            reviewManager = ReviewManagerFactory.create(this)
        } catch (ignored: Throwable) {
            // Without a review manager the store page is opened instead
        }

        // Launch the in-app review, else the store page
        if (reviewManager != null) {
            // ReviewFlowListener gets the manager, activity, callback and link to finish the flow
            // once the request completes.
            reviewManager.requestReviewFlow()
                .addOnCompleteListener(ReviewFlowListener(reviewManager, this, callback, link))
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // Opening the store page reports null, a third outcome besides true and false.
            callback(null)
        }
    }
}

/**
 * The rating dialog's call form of [submitReview]: a block for withContext(Dispatchers.IO, ...)
 * that submits [rating] and [text] from [activity]. completion is unused.
 */
class ReviewFlowCoroutine(
    private val rating: Int,
    private val core: Core,
    private val activity: Activity,
    private val callback: DialogCallback,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call just runs submitReview with the stored arguments.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.submitReview(core, callback, rating, text)
    }
}
