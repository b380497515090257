package app.media

import app.job.ActivityJobCoroutine
import com.video.compress.and.convert.media.PickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Type 0 loads the picker's media list off the main thread; any other type fills a new list in the background.
class MediaLoadCoroutine(private val activity: PickerActivity, private val type: Int) {

    suspend fun run() {
        when (type) {
            0 -> {
                // Audio loads kind 0, GIF loads kind 1, and everything else loads kind 3. The
                // results are fetched on IO and appended to mediaList.
                activity.mediaList.addAll(
                    if (activity.isAudio) withContext(
                        Dispatchers.IO, DelayedStartRunnable(activity, null, 0)
                    )
                    else {
                        if (activity.isGif) withContext(
                            Dispatchers.IO, DelayedStartRunnable(activity, null, 1)
                        )
                        else withContext(
                            Dispatchers.IO, DelayedStartRunnable(
                                activity, null, 3
                            )
                        )
                    }
                )
                val coroutine = ActivityJobCoroutine(activity, null, 3)
                // This runs only after the IO load has returned, so the main-thread step sees the
                // complete list.
                withContext(Dispatchers.Main, coroutine)
            }

            else -> {
                val list = arrayListOf<Any>()
                // The list is filled on IO before MediaWorker reads it on Main. The two
                // withContext calls run in sequence.
                withContext(Dispatchers.IO, BackgroundTaskCoroutine(list, activity, null, 0))
                withContext(
                    Dispatchers.Main,
                    MediaWorker(activity, list, null, 1)
                )
            }
        }

    }
}
