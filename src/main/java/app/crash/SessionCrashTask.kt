/*
 * Runs the crash-handling steps for one exception in a fixed order. It writes marker files,
 * persists the event for the current session, closes sessions and opens a new one. Then, if
 * reporting is enabled, it continues from the settings task with a DialogFactory for this session.
 */
package app.crash

import app.continuation.DialogFactory
import app.files.FileStore
import app.metadata.CrashEvent
import app.settings.SettingsProvider
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

/** Task that finalizes session crash data. */
class SessionCrashTask(
    val controller: CrashReportingController,
    val timestamp: Long,
    val exception: Throwable,
    val thread: Thread,
    val appSettings: SettingsProvider,
) : Callable<Any?> {

    override fun call(): Any? {
        // timestamp is in milliseconds and the persisted event uses whole seconds, so 1500 becomes
        // 1.
        val timestampSeconds = timestamp / 1000

        val ctrl = controller
        val currentSessionId = ctrl.currentSessionId()
        // With no open session, nothing is written or closed.
        if (currentSessionId == null) {
            return Tasks.e(null)
        }

        // Create an empty file to indicate a crash.
        val crashFileInfo = ctrl.crashFileInfo
        try {
            val fileStore = crashFileInfo.fileStore as FileStore
            File(fileStore.rootDir as File, crashFileInfo.markerName as String).createNewFile()
        } catch (ignored: IOException) {
        }

        ctrl.crashController.persistEvent(
            exception, thread, "crash",
            CrashEvent(currentSessionId, timestampSeconds, emptyMap()),
            true,
        )

        // Create an empty marker file named after the crash timestamp.
        try {
            val initMarker = ctrl.marker
            // The file name uses the raw millisecond timestamp, not timestampSeconds.
            val markerFileName = ".ae$timestamp"
            if (!File(initMarker.rootDir as File, markerFileName).createNewFile()) {
                throw IOException("Create new file failed.")
            }
        } catch (ignored: IOException) {
        }

        // Closing runs before opening, and both run even when reporting is disabled.
        ctrl.closeSessions(false, appSettings, false)
        ctrl.openSession(DismissListener().value, false)

        if (!ctrl.reporter.isEnabled()) {
            return Tasks.e(null)
        }
        val settingsTask = appSettings.settingsRef.get().task
        return settingsTask.o(ctrl.executor.service, DialogFactory(this, currentSessionId))
    }
}
