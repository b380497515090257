/*
 * Wraps two executor services in serial executors and offers a guard against main-thread calls.
 * The background and lightweight executors share one underlying service, while the blocking
 * executor gets its own.
 */
package tasks.executor

import android.os.Looper
import app.concurrent.SerialExecutor
import java.util.concurrent.ExecutorService
import com.google.android.gms.tasks.Tasks

class TaskExecutors(backgroundExecutorService: ExecutorService, blockingExecutorService: ExecutorService) {

    public final val backgroundExecutor: SerialExecutor

    public final val blockingExecutor: SerialExecutor

    public final val lightweightExecutor: SerialExecutor

    init {
        backgroundExecutor = SerialExecutor(backgroundExecutorService)
        lightweightExecutor = SerialExecutor(backgroundExecutorService)
        Tasks.e(null)
        blockingExecutor = SerialExecutor(blockingExecutorService)
    }

    companion object ConfigProvider {
        @JvmField
        var threadChecksEnabled = false

        @JvmStatic
        fun checkBackgroundThread() {
            // Throws IllegalStateException only on the main looper's thread; any other thread
            // returns normally.
            if (!Looper.getMainLooper().isCurrentThread) {
                return
            } else {
                throw IllegalStateException("This method should not be called from the main thread")
            }
        }
    }

}
