package com.video.compress.and.convert

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.dialog.RenameDialog
import app.job.AppState
import prefs.PrefsHolder
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.model.Task
import host.media.MediaStoreProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** Shared steps of the tool-screen tests: queue, taps, the output-name dialog, the stored tasks. */
object ToolFlow {
    /** What the picker hands over: the process and the picked Media (MediaStore-style values). */
    fun pick(process: Process, vararg files: File, probed: Boolean = true) {
        PrefsHolder.prefs!!.edit().putString("cmd", "[]").putBoolean("is_seen_comp_hint", true).commit()
        AppState.process = process
        AppState.taskQueue.clear()
        files.forEachIndexed { i, f ->
            val p = TestMedia.probe(f)
            val fmt = p.getJSONObject("format")
            val v = (0 until p.getJSONArray("streams").length()).map { p.getJSONArray("streams").getJSONObject(it) }
                .firstOrNull { it.getString("codec_type") == "video" }
            val type = if (f.extension == "gif") MediaType.GIF else if (v == null) MediaType.AUDIO else MediaType.VIDEO
            AppState.taskQueue.add(
                if (!probed) Media(i + 1L, type, f.name, f.path, f.length(), 0, 0, 0, -1, -1, 0, "content://media/$i")
                else Media(i + 1L, type, f.name, f.path, f.length(), (fmt.getDouble("duration") * 1000).toLong(),
                    v?.getInt("width") ?: 0, v?.getInt("height") ?: 0, 0, fmt.optInt("bit_rate", -1), 0, "content://media/$i")
            )
        }
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A user tap: past the app's 600 ms double-tap guard, then the click. */
    fun tap(view: View) {
        idle(700); assertTrue(view.performClick()); idle()
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            idle(50); Thread.sleep(20)
        }
    }

    /** Opens the picker for [process]; the media index answers once both pages exist, so the lists get the media. */
    fun openPicker(process: Process): ActivityController<PickerActivity> {
        AppState.process = process
        MediaStoreProvider.gate = CountDownLatch(1)
        val screen = Robolectric.buildActivity(PickerActivity::class.java).setup()
        val a = screen.get()
        waitFor("pages") { a.getImageFragment()?.binding != null && a.getVideoFragment()?.binding != null }
        MediaStoreProvider.gate!!.countDown(); MediaStoreProvider.gate = null
        waitFor("media listed") { a.getImageFragment()?.adapter?.currentList?.isNotEmpty() == true }
        return screen
    }

    /** Types [names] into the output-name dialog's rows and presses its Next. */
    fun name(dialog: RenameDialog, vararg names: String) {
        val window = dialog.dialog as Dialog
        idle(100)
        val rows = window.findViewById<RecyclerView>(R.id.rv_name)!!
        names.forEachIndexed { i, n ->
            rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(R.id.badge)!!.setText(n)
        }
        tap(window.findViewById<View>(R.id.btn_next)!!)
    }

    /** The tasks the screen stored under "cmd", each run through the FFmpegKit stand-in as MediaService does. */
    fun runStoredTasks(): List<Task> {
        val tasks = runBlocking { AppState.loadTasks("cmd") }
        FFmpegKitConfig.enableStatisticsCallback(null)
        for (task in tasks) {
            File(task.getOutput()).parentFile!!.mkdirs()
            val session = FFmpegSession.create(task.cmd)
            FFmpegKitConfig.ffmpegExecute(session)
            assertTrue(task.cmd.joinToString(" ") + "\n" + session.output, session.returnCode.isValueSuccess)
        }
        return tasks
    }
}
