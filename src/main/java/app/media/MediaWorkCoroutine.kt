package app.media

import android.content.Context
import android.net.Uri
import app.job.AppState
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Output
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.OutputActivity
import java.io.File

/**
 * Builds the result list of the Output screen ([kind] 7, the only kind; runs on IO before
 * initOutputScreen): one [Output] per finished task of the "executed" history whose output file
 * still exists, in stored order. Opened from a finished run ("session" extra) it keeps the tasks
 * of that run (their ids are taken after the run's timestamp); opened from My Creations
 * ("creation") it keeps them all, so "pos" indexes the same list as [creationOutputs].
 */
class MediaWorkCoroutine(private val activity: OutputActivity, private val kind: Int) {

    suspend operator fun invoke() {
        if (kind != 7) return
        val session = activity.sessionId
        val tasks = finishedTasks().filter { session == 0L || it.id >= session }
        val found = outputMedia(activity, tasks.map { it.getOutput() })
        val outputs = tasks.map { task ->
            val path = task.getOutput()
            Output(task.type, task.media, found[path] ?: fileMedia(path))
        }
        activity.itemList.clear()
        activity.itemList.addAll(outputs)
    }

    companion object {

        /** The "executed" history, restricted to tasks whose output file is still on disk. */
        suspend fun finishedTasks(): List<Task> =
            AppState.loadTasks("executed").filter { File(it.getOutput()).exists() }

        /**
         * Output paths of the history in Output-screen order (My Creations uses it to open a tapped
         * output at its position).
         */
        suspend fun creationOutputs(): List<String> = finishedTasks().map { it.getOutput() }

        /** MediaStore rows of [paths] (MediaWorker 0), by path. */
        private suspend fun outputMedia(context: Context, paths: List<String>): Map<String, Media> {
            if (paths.isEmpty()) return emptyMap()
            val rows = MediaWorker(paths.distinct().toTypedArray(), context, null, 0).invoke(null)
            return (rows as? List<*>).orEmpty().filterIsInstance<Media>().associateBy { it.path }
        }

        /** An output not indexed yet: described from the file itself. */
        private fun fileMedia(path: String): Media {
            val file = File(path)
            val type = MediaUtils.createMediaItem(path, 0L).first
            return Media(
                0L, type, file.name, path, file.length(), 0L, 0, 0, -1, -1,
                file.lastModified() / 1000, Uri.fromFile(file).toString()
            )
        }
    }
}
