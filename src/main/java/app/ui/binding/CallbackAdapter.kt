/*
 * Dispatches one of four unrelated callbacks by mode, casting target, p1 and p2 to the types that
 * mode expects, so a mismatched argument throws ClassCastException. Mode 0 applies a decoded
 * bitmap to CropActivity. Modes 1 and 2 put a reported duration on a player's label and slider and
 * start its tick. Mode 3 searches text for delimiters; modes 0 to 2 return Unit, mode 3 a pair or
 * null, other modes null.
 */
package app.ui.binding

import android.graphics.Bitmap
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.FlipRotateActivity
import com.video.compress.and.convert.ui.PlayActivity
import app.media.MediaUtils
import app.image.UiUtils
import app.runnable.CropBitmapPoster
import kotlinx.coroutines.CompletableDeferred

class CallbackAdapter(
    private val target: Any?, private val mode: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> {
                val activity = target as CropActivity
                val mirrored = p1 as Boolean
                val bitmap = p2 as Bitmap?
                if (bitmap != null) {
                    // A non-null bitmap is applied later from the avatar view's message queue,
                    // with the mirrored flag and mode 1 passed to CropBitmapPoster.
                    activity.binding!!.avatar.post(CropBitmapPoster(activity, bitmap, mirrored, 1))
                } else {
                    // The decode may end on a worker thread (loadThumbnail's IO coroutine): the
                    // toast and the way back need the main thread.
                    activity.runOnUiThread {
                    UiUtils.showToast(activity, R.string.failed_load_image)
                    activity.initData()
                    }
                }
                Unit
            }

            1 -> {
                val activity = target as FlipRotateActivity
                // p1 is only cast, never used; the cast still rejects a non-Boolean.
                p1 as Boolean
                val durationMs = p2 as Float
                // reportDuration hands over seconds (the slider's unit below); the label wants ms.
                activity.binding!!.layoutPlayer.textDuration.text = MediaUtils.formatDuration((durationMs * 1000).toLong())
                // The first tick is scheduled 200 ms after the label is set.
                activity.binding!!.root.postDelayed(FlipRotateTimeTick(activity, 3), 200)
                // A zero duration leaves the slider's previous upper bound in place.
                if (durationMs != 0f) {
                    activity.binding!!.layoutPlayer.sliderTime.valueTo = durationMs
                }
                Unit
            }

            2 -> {
                val activity = target as PlayActivity
                p1 as Boolean
                val durationMs = p2 as Float
                activity.binding!!.layoutPlayer.textDuration.text = MediaUtils.formatDuration((durationMs * 1000).toLong()) // reportDuration gives seconds
                activity.binding!!.root.postDelayed(PlayTimeTick(activity, 3), 200)
                if (durationMs != 0f) {
                    activity.binding!!.layoutPlayer.sliderTime.valueTo = durationMs
                }
                Unit
            }

            // Returns the earliest match index and the matched delimiter's length; at one index
            // the earlier list entry wins, e.g. list ["ab", "b"], text "xab", startIndex 0 gives
            // (1, 2).
            3 -> {
                val list = target as List<String>
                val text = p1 as CharSequence
                val startIndex = p2 as Int
                // Finds the first delimiter occurring at or after startIndex
                val found: Pair<Int, String>? = run search@{
                    if (list.size == 1) {
                        val delimiter = list.single()
                        val index = text.indexOf(delimiter, startIndex)
                        return@search if (index >= 0) Pair(index, delimiter) else null
                    }
                    // The range includes text.length; regionMatches fails for any delimiter that
                    // would run past the end, so only an empty delimiter can match there.
                    val indices = startIndex.coerceAtLeast(0)..text.length
                    if (text is String) {
                        for (index in indices) {
                            val match = list.firstOrNull { it.regionMatches(0, text, index, it.length, false) }
                            if (match != null) return@search Pair(index, match)
                        }
                    } else {
                        for (index in indices) {
                            val match = list.firstOrNull { it.regionMatches(0, text, index, it.length, false) }
                            if (match != null) return@search Pair(index, match)
                        }
                    }
                    null
                }
                found?.let { Pair(it.first, it.second.length) }
            }

            else -> null
        }
    }
}
