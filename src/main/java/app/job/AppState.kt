package app.job

import androidx.lifecycle.B_2
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.model.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ViewUtils

object AppState {
    var lastTimestamp: Long = 0L
    var isRunning: Boolean = false
    var pendingCount: Int = 0
    var doneCount: Int = 0
    var failedCount: Int = 0
    var firstRun: Boolean = true
    var hasQueue: Boolean = false
    var activeCount: Int = 0
    var isPaused: Boolean = false
    var currentMedia: Media? = null
    var lifecycleOwner: B_2? = null
    var currentPath: String? = null
    var process: Process = Process.Compress
    /**
     * This is computed once, when the object is first initialised.
     */
    val padding: Float = ViewUtils.dpToPx(8)
    val pendingTasks: ArrayList<Task> = ArrayList()
    val taskQueue: ArrayList<Task> = ArrayList()
    val history: ArrayList<Task> = ArrayList()
    /**
     * The work always runs on IO, whatever dispatcher the caller uses.
     */
    suspend fun processTasks(tasks: ArrayList<Task>) {
        withContext(Dispatchers.IO) {
            ActivityJobCoroutine(tasks, 1).invoke()
        }
    }

    /**
     * The key picks which stored list is read. The read runs on IO, so it is safe to call from the
     * main thread.
     */
    suspend fun loadString(key: String): ArrayList<Task> = withContext(Dispatchers.IO) {
        MediaProbeCoroutine(key, 0).invoke()
    }
}
