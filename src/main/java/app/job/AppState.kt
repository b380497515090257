package app.job

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.model.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ViewUtils

object AppState {
    var lastTimestamp: Long = 0L
    var isRunning: Boolean = false
    // The run counters: failed tasks, tasks still queued (current one included) and finished
    // ones; progress (below) is the current task's percent (its own field: at the end of a run it
    // is 0 again).
    var errorCount: Int = 0
    var taskCount: Int = 0
    var finishedCount: Int = 0
    var firstRun: Boolean = true
    var hasQueue: Boolean = false
    var isPaused: Boolean = false
    var currentMedia: Media? = null
    /**
     * The Progress screen's LiveData that MediaService posts to: the ProgressStep value of each
     * state change.
     */
    var stateData: MutableLiveData<Int>? = null
    var currentPath: String? = null
    var process: Process = Process.Compress
    /**
     * This is computed once, when the object is first initialised.
     */
    val padding: Float = ViewUtils.dpToPx(8).toFloat()
    /** Shared URIs (from Splash) waiting to be imported. */
    val sharedUris: ArrayList<Uri> = ArrayList()
    val taskQueue: ArrayList<Media> = ArrayList()
    val history: ArrayList<Task> = ArrayList()
    /**
     * The work always runs on IO, whatever dispatcher the caller uses.
     */
    suspend fun processTasks(tasks: ArrayList<Task>) {
        withContext(Dispatchers.IO) {
            tasks.saveCommands()
        }
    }

    /**
     * The key picks which stored list is read. The read runs on IO, so it is safe to call from the
     * main thread.
     */
    suspend fun loadTasks(key: String): ArrayList<Task> = withContext(Dispatchers.IO) {
        loadTaskList(key) ?: ArrayList()
    }

    var progress: Int = 0

    /** OnePlus devices need the legacy thumbnail path; set by Splash. */
    var isOnePlus: Boolean = false

    /** Time of the last export action (crop/trim Next), for throttling repeated taps. */
    var lastActionTime: Long = 0L
}
