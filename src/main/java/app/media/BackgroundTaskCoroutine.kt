/*
 * Runs one of three suspend jobs picked by caseId, moving blocking work onto Dispatchers.IO
 * through withContext and, in one case, back onto Dispatchers.Main for the result. The
 * constructors fill the stored values in a fixed order of state, input and extra, and invoke reads
 * them back with unchecked casts. So the arguments given must match the types the chosen case
 * expects. Case 0 adds media query results to a list, case 1 records an output file and reruns
 * tasks, and case 2 scans paths and passes the result to a main-thread callback.
 */
package app.media

import android.net.Uri
import android.view.InputEvent
import app.job.AppState
import app.task.CacheRecord
import app.job.SuspendAction
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService
import com.video.compress.and.convert.ui.HomeActivity
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Suspend block shared by several jobs; caseId selects the job and what the stored values mean.
// (Library cases 3-7 and else are kept in BackgroundTaskCoroutineLibrary, out of the build.)
class BackgroundTaskCoroutine : suspend (Any?) -> Any? {
    /**
     * Fixed at construction; any value other than 0, 1 or 2 makes invoke return Unit and do
     * nothing.
     */
    val caseId: Int
    var stateValue: Any? = null
    var inputValue: Any? = null
    val extraValue: Any?

    constructor(extra: Any?, caseId: Int) {
        this.caseId = caseId
        this.extraValue = extra
    }

    constructor(input: Any?, extra: Any?, caseId: Int) {
        this.caseId = caseId
        this.inputValue = input
        this.extraValue = extra
    }

    constructor(state: Any?, input: Any?, extra: Any?, caseId: Int) {
        this.caseId = caseId
        this.stateValue = state
        this.inputValue = input
        this.extraValue = extra
    }

    /**
     * The receiver argument is not read; all input comes from the stored fields, and a mismatched
     * field type throws ClassCastException at the cast.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val activity = this.extraValue as PickerActivity
                // Returns the Boolean from addAll. Step case 1 is chosen for a GIF picker that is
                // not audio, 3 for any other non-audio picker, and 0 for audio, so isGif is
                // ignored when isAudio is true.
                return (this.inputValue as ArrayList<Any?>).addAll((if (activity.isAudio.not() && activity.isGif) {
                        withContext(Dispatchers.IO, MediaQueryStep(activity, null, 1))
                    } else {
                        if (activity.isAudio.not()) {
                            withContext(Dispatchers.IO, MediaQueryStep(activity, null, 3))
                        } else {
                            withContext(Dispatchers.IO, MediaQueryStep(activity, null, 0))
                        }
                    }) as List<Any?>)
            }
            1 -> {
                val mediaService = this.extraValue as MediaService
                val outputPath: String? = this.inputValue as String?
                if (outputPath != null) {
                    // CacheRecord runs only when the file exists and the service holds a task; the
                    // path is added to pendingFiles either way.
                    if (File(outputPath).exists()) {
                        val task = mediaService.task
                        if (task != null) {
                            withContext(Dispatchers.IO, CacheRecord(task, null, 0))
                        }
                    }
                    mediaService.pendingFiles.add(outputPath)
                }
                // The task list is loaded on IO, then passed to processTasks along with 500L.
                val list = withContext(Dispatchers.IO) { SuspendAction(0, mediaService.task).execute() } as ArrayList<Task>
                mediaService.processTasks(list, 500L)
                return Unit
            }
            2 -> {
                val activity = this.stateValue as HomeActivity
                val paths = this.inputValue as Array<String>
                val onDone = this.extraValue as Function0<*>
                // The scan finishes on IO before ImageCallback runs on Main, so the callback
                // always gets the complete list along with onDone.
                val found = withContext(Dispatchers.IO, MediaWorker(paths, activity, null, 0)) as List<*>
                withContext(Dispatchers.Main, ImageCallback(found, activity, onDone, null, 1))
                return Unit
            }
        }
        return Unit
    }
}
