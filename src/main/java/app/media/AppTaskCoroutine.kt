/*
 * Copies videos into shared storage, queues picked media, defers permission requests, recovers a
 * profile string from a bundled JSON asset, and finishes ad setup. AppState links them:
 * copyVideoToGallery sets isPaused, and requestPermissions then waits 500 ms instead of posting at
 * once.
 */
package app.media

import com.video.compress.and.convert.R
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import app.ads.AdsManager
import app.image.UiUtils
import app.job.AppState
import app.picker.DispatchRunnable
import com.skyline.ads.helper.Core
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.ui.HomeActivity
import util.ViewUtils
import org.json.JSONObject
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Returns the destination's absolute path, even on Android Q and later where the bytes go through
 * MediaStore rather than to that file. Any exception during insert, copy or update yields null.
 */
fun copyVideoToGallery(
    context: Context,
    destinationFile: File,
    sourceUri: Uri
): String? = try {
    val resolver = context.contentResolver
    if (UiUtils.isAtLeastQ()) {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, destinationFile.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // IS_PENDING 1 keeps the new entry hidden from other apps until the copy finishes and
            // the flag is reset below.
            put(MediaStore.Video.Media.IS_PENDING, 1)
            // The storage root is stripped first, so "/storage/emulated/0/Movies/a.mp4" reaches
            // toRelativePath as "Movies/a.mp4".
            put(
                MediaStore.Video.Media.RELATIVE_PATH, MediaUtils.toRelativePath(
                    destinationFile.absolutePath.removePrefix(
                        Environment.getExternalStorageDirectory().absolutePath + File.separator
                    )
                )
            )
        }
        val insertUri = resolver.insert(MediaUtils.getVideoUri()!!, values)
        resolver.openInputStream(sourceUri)?.use { input ->
            resolver.openOutputStream(insertUri!!)?.use { output ->
                input.copyTo(output)
            }
            // Clearing keeps the update limited to the pending flag instead of rewriting name,
            // type and path.
            values.clear()
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            resolver.update(insertUri, values, null, null)
        }
    } else {
        resolver.openInputStream(sourceUri)?.use { input ->
            destinationFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }
    AppState.isPaused = true
    destinationFile.absolutePath
} catch (e: Exception) {
    null
}

/**
 * An empty list adds nothing and shows no toast, but onDone still runs.
 */
fun HomeActivity.addTasks(files: List<Media>, onDone: () -> Unit) {
    if (files.isNotEmpty()) {
        AppState.taskQueue.addAll(files)
        UiUtils.showToast(this, R.string.files_added, *arrayOf(files.size))
    }
    onDone()
}

fun HomeActivity.requestPermissions(
    requiredPermissions: Array<String>,
    callback: () -> Unit
) {
    if (requiredPermissions.isEmpty()) {
        callback()
    } else {
        // The runnable is posted on the root view, so it runs on the main thread after the chosen
        // delay.
        binding.root.postDelayed(
            DispatchRunnable(
                this,
                requiredPermissions,
                callback,
                3
            ),
            if (AppState.isPaused) 500L else 0L
        )
    }
    // Shared URIs are cleared in both branches, including after an immediate callback, so later
    // reads see an empty list.
    AppState.sharedUris.clear()
}

/**
 * Field names depend on packageName: "" reads "key" and "value", while "abc" reads "abc-key" and
 * "abc-value". A missing or empty asset, unparsable JSON or a missing field gives "".
 */
fun Context.loadProfileValue(
    packageName: String,
    crypto: Core
): String {
    val jsonContent = ViewUtils.readText(this, "app-profile.json")
    if (!jsonContent.isNullOrEmpty()) {
        var json: JSONObject? = null
        try {
            json = JSONObject(jsonContent)
        } catch (_: Exception) {
        }
        val keyField =
            if (packageName.isEmpty()) "key" else packageName + "-key"
        val valueField =
            if (packageName.isEmpty()) "value" else packageName + "-value"
        return if (json == null || !json.has(keyField) || !json.has(valueField)) {
            Log.d("AdsManager", "Key & Value is not present in app for $packageName")
            ""
        } else {
            val offsets = json.getJSONArray(valueField)
            val intArray = IntArray(offsets.length()) { index -> offsets.getInt(index) }
            val keyEncoded = json.getString(keyField)
            val stringBuilder = StringBuilder()
            // Each key character is shifted by its matching offset to rebuild the Base64 text
            if (keyEncoded.length == intArray.size) {
                val keyChars = keyEncoded.toCharArray()
                for (i in keyEncoded.indices) {
                    keyChars[i] = (keyChars[i] + intArray[i])
                    stringBuilder.append(keyChars[i])
                }
            }
            val decodedKey = stringBuilder.toString()
            val decoded = Base64.decode(
                decodedKey,
                Base64.DEFAULT
            )
            // A null result becomes an empty array, so the function returns "".
            val jsonString = crypto.b(decoded) ?: ByteArray(0)
            String(jsonString, Charsets.UTF_8)
        }
    } else {
        Log.d(
            "AdsManager",
            "Failed to find app $packageName, key & value"
        )
        return ""
    }
}

/**
 * A true flag turns AdsManager.adsEnabled off, then the original flag value is still passed to the
 * callback. Ads preload only when the app-open splash is not allowed.
 */
fun handleAdsResult(
    context: Context,
    adsEnabled: Ref.BooleanRef,
    callback: (Boolean) -> Unit
) {
    if (adsEnabled.element) AdsManager.adsEnabled = false
    if (!AdsManager.appOpenSplashAllowed.value) {
        AdsManager.preloadAds(context)
    }
    AdsManager.logEvent(
        (if (AdsManager.networkMonitor.isOnline) "online" else "offline") + "_user",
        null
    )
    callback(adsEnabled.element)
}
