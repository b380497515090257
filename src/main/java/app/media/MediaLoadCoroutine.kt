/*
 * Implements a coroutine body as a function object, so the picker can pass it straight to a launch
 * call. In the type 0 path an IO-dispatched query result is appended to the activity's mediaList,
 * and only then does the list refresh run on the Main dispatcher. Other types fill a fresh list on
 * IO and then hand that same list to MediaWorker on Main.
 */
package app.media

import app.job.refreshPickerList
import com.video.compress.and.convert.media.PickerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Type 0 loads the picker's media list off the main thread; any other type fills a new list in the background.
class MediaLoadCoroutine(private val activity: PickerActivity, private val type: Int) : suspend (CoroutineScope) -> Unit {

    /** Launch-block form used by the picker: `lifecycleScope.launch(block = MediaLoadCoroutine(this, null, 0))`. */
    constructor(activity: PickerActivity, @Suppress("UNUSED_PARAMETER") completion: Any?, type: Int) : this(activity, type)

    /**
     * Lets an instance serve directly as a coroutine block; the scope argument is unused, and run
     * does all the work.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (type) {
            0 -> {
                // withContext returns the query block's result, so the query runs on IO and only
                // addAll touches mediaList; audio is checked first and gets query type 0, GIF gets
                // type 1, and anything else gets type 3.
                activity.mediaList.addAll(
                    if (activity.isAudio) withContext(
                        Dispatchers.IO, MediaQueryStep(activity, null, 0)
                    )
                    else {
                        if (activity.isGif) withContext(
                            Dispatchers.IO, MediaQueryStep(activity, null, 1)
                        )
                        else withContext(
                            Dispatchers.IO, MediaQueryStep(
                                activity, null, 3
                            )
                        )
                    }
                )
                val coroutine: suspend CoroutineScope.() -> Unit = { activity.refreshPickerList() }
                // Runs only after addAll has returned, so the refresh on Main sees the list with
                // the new items already in it.
                withContext(Dispatchers.Main, coroutine)
            }

            else -> {
                val list = arrayListOf<Any>()
                // This IO step must finish before MediaWorker starts, because both work on the
                // same list instance; withContext suspends until it does.
                withContext(Dispatchers.IO, BackgroundTaskCoroutine(list, activity, 0))
                withContext(
                    Dispatchers.Main,
                    MediaWorker(activity, list, null, 1)
                )
            }
        }

    }
}
