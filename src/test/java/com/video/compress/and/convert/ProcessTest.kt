/*
 * Drives a processing run end to end. Tasks built from real ffmpeg compress commands are stored
 * through AppState.processTasks and the progress screen is built. The MediaService that the screen
 * starts is then created and started by hand while the main looper is stepped in real time. The
 * tests cover the outputs, media store indexing and the notifications of a good run (id 100
 * ongoing, id 101 done), cleanup and the return Home after a rejected command, and the back
 * dialog's queue and stop choices on an endless run. They also cover the output paths the rename
 * dialog builds. setUp first clears the static run state.
 */
package com.video.compress.and.convert

import android.app.Notification
import android.app.NotificationManager
import android.app.Dialog
import android.os.Looper
import android.provider.MediaStore
import app.dialog.RenameDialog
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.HomeActivity
import org.robolectric.shadows.ShadowDialog
import android.view.View
import app.job.AppState
import prefs.PrefsHolder
import app.media.MediaUtils
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.ui.ProgressActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProcessTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Getters, so each use reads the current application and a fresh shadow of its notification
     * manager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // These fields are static, so they are cleared before each test to start with no run in
        // progress.
        AppState.isRunning = false
        AppState.stateData = null
        MediaService.current = null
    }

    /**
     * seconds is turned into milliseconds for the duration argument.
     */
    private fun media(f: File, seconds: Long = 2) =
        Media(1, MediaType.VIDEO, f.name, f.path, f.length(), seconds * 1000, 320, 180, 0, 300, 0, "file://${f.path}")

    /** A compress command as the compress screen builds it (input, size, preset, codecs, output last). */
    private fun compress(input: File, output: File, vararg extra: String) = arrayOf("-i", input.path, "-s", "160x90",
        "-preset", "ultrafast", "-crf", "28", "-c:a", "aac", "-c:v", "libx264", "-pix_fmt", "yuv420p", *extra,
        "-map", "0:v", "-map", "0:a?", "-strict", "-2", output.path)

    /** Stores the tasks in "cmd" (AppState.processTasks), opens the progress screen and drives the service it starts. */
    private fun run(vararg tasks: Task): Pair<ActivityController<ProgressActivity>, ServiceController<MediaService>> {
        TestMedia.installMediaStore()
        // Starts from an empty JSON array in cmd, which is also the value the tests expect once a
        // run is over.
        PrefsHolder.prefs!!.edit().putString("cmd", "[]").commit()
        runBlocking { AppState.processTasks(arrayListOf(*tasks)) }
        val screen = Robolectric.buildActivity(ProgressActivity::class.java).setup()
        // Building the progress screen only records the service start; its intent is then used to
        // create and start MediaService by hand, because Robolectric does not run started services
        // on its own.
        val intent = shadowOf(app).nextStartedService
        assertEquals(MediaService::class.java.name, intent.component!!.className)
        return screen to Robolectric.buildService(MediaService::class.java, intent).create().startCommand(0, 1)
    }

    private fun idleUntil(seconds: Long = 90, done: () -> Boolean) {
        // Polls in real time for up to seconds, stepping the looper 10 ms at a time. It then runs
        // 2 more seconds of looper time so the final callbacks and notifications get posted.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(3)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun click(view: View) {
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun twoVideosRunFromTheProgressScreenToTheResults() {
        val outDir = MediaUtils.getOutputDir().apply { mkdirs() }
        val tasks = listOf("a.mp4", "b.mp4").map {
            // Two 4-second 320x180 inputs, each compressed into the output folder under its own
            // name.
            val input = TestMedia.video(tmp.root, it, seconds = 4, width = 320, height = 180)
            Task(compress(input, File(outDir, it)), media(input, 4), Process.Compress)
        }
        val (screen, service) = run(*tasks.toTypedArray())
        var shownProgress = 0
        idleUntil {
            // Keeps the highest progress the ongoing notification showed; the wait ends when the
            // service stops itself.
            notifications.getNotification(100)?.extras?.getInt(Notification.EXTRA_PROGRESS)?.let { shownProgress = maxOf(shownProgress, it) }
            shadowOf(service.get()).isStoppedBySelf
        }
        // Reads every row of the video index as a file path; both outputs must be there.
        val indexed = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf("_data"), null, null, null)!!
            .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        assertEquals(tasks.map { it.getOutput() }.sorted(), indexed.sorted())
        tasks.forEach { assertEquals("h264", TestMedia.probe(File(it.getOutput())).getJSONArray("streams").getJSONObject(0).getString("codec_name")) }
        // A value strictly between 0 and 100 shows that progress was reported during the run, not
        // only at its ends.
        assertTrue("progress shown: $shownProgress", shownProgress in 1..99)
        assertEquals(ProgressActivity::class.java.name, shadowOf(notifications.getNotification(100).contentIntent).savedIntent.component!!.className)
        val done = notifications.getNotification(101)
        // The done notification counts both tasks and opens the results screen.
        assertTrue(done.extras.getCharSequence(Notification.EXTRA_TEXT)!!.startsWith("2 completed"))
        assertEquals(OutputActivity::class.java.name, shadowOf(done.contentIntent).savedIntent.component!!.className)
        val b = screen.get().binding
        assertEquals("100%", b.tvProgress.text.toString())
        assertEquals("2 of 2", b.tvTotal.text.toString())
        assertEquals("a.mp4", b.tvOutput.text.toString())
        assertTrue(b.thumbnailView.drawable != null)
        // The stored task list is emptied once the run ends.
        assertEquals("[]", PrefsHolder.prefs!!.getString("cmd", null))
        click(b.tvNext)
        val results = shadowOf(screen.get()).nextStartedActivity
        assertEquals(OutputActivity::class.java.name, results.component!!.className)
        // The results screen is opened with the run's session timestamp.
        assertEquals(AppState.lastTimestamp, results.getLongExtra("session", -1))
        service.destroy()
        // Destroying the service clears the running flag and removes the ongoing notification.
        assertFalse(AppState.isRunning)
        assertEquals(null, notifications.getNotification(100))
    }

    @Test
    fun aCommandFfmpegRejectsEndsAsAnErrorWithNoOutputLeft() {
        val input = TestMedia.video(tmp.root, "a.mp4", width = 320, height = 180)
        // A file is placed at the output path first, so the check below shows that the failed run
        // removed it.
        val output = File(MediaUtils.getOutputDir().apply { mkdirs() }, "a.mp4").apply { writeText("partial") }
        // The extra -c:v comes after compress's own -c:v libx264, so ffmpeg uses the encoder that
        // does not exist and rejects the command.
        val (screen, service) = run(Task(compress(input, output, "-c:v", "no_such_encoder"), media(input), Process.Compress))
        idleUntil { shadowOf(service.get()).isStoppedBySelf }
        assertFalse(output.exists())
        // The done notification's text ends with the failure count.
        assertTrue(notifications.getNotification(101).extras.getCharSequence(Notification.EXTRA_TEXT)!!.endsWith("1 failed"))
        // nothing to show: the screen goes back Home
        assertEquals(HomeActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRunningDialogKeepsTheRunInTheQueueOrStopsIt() {
        val input = TestMedia.video(tmp.root, "a.mp4", width = 160, height = 90)
        // read at the input's own pace, looping: it runs until it is stopped
        val endless = arrayOf("-re", "-stream_loop", "-1") + compress(input, File(tmp.root, "out.mp4"))
        val (screen, service) = run(Task(endless, media(input), Process.Compress))
        // Waits until encoding has reported progress, so the back press finds a run under way.
        idleUntil { AppState.progress > 0 }
        // Each back press during the run shows the dialog, and the latest dialog is the one just
        // shown.
        fun dialog(): Dialog { screen.get().onBackPressedDispatcher.onBackPressed(); return ShadowDialog.getLatestDialog() }
        // Add to queue leaves the run going: Home is opened and no service stop is recorded.
        click(dialog().findViewById<View>(R.id.btnAddToQueue)!!)
        assertEquals(HomeActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        assertEquals(null, shadowOf(app).nextStoppedService)
        click(dialog().findViewById<View>(R.id.btnStop)!!)
        // Stop stops the service and empties the stored task list.
        assertEquals(MediaService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("[]", PrefsHolder.prefs!!.getString("cmd", null))
        val session = FFmpegKitConfig.getSessions().last()
        service.destroy() // what the system does with the stopped service
        // The last ffmpeg session then ends as cancelled, and the running flag is cleared.
        idleUntil(10) { ReturnCode.isCancel(session.returnCode) }
        assertFalse(AppState.isRunning)
    }

    @Test
    fun outputNamesKeepOrTakeTheTypedNamesInTheFolderOfTheirType() {
        val a = TestMedia.video(tmp.root, "clip (2).mp4", width = 160, height = 90)
        ToolFlow.pick(Process.Compress, a, TestMedia.video(tmp.root, "b.mov", width = 160, height = 90))
        val screen = Robolectric.buildActivity(CompressActivity::class.java).setup().get()
        val movies = MediaUtils.getOutputDir().apply { mkdirs() }
        // clip (2) loses its suffix, finds this clip.mp4 already taken and becomes clip (1).mp4,
        // while b.mov becomes b.mp4 with the extension in lower case.
        File(movies, "clip.mp4").createNewFile()
        fun outputs(process: Process, ext: String, vararg typed: String): List<String> {
            AppState.process = process
            var result = listOf<String>()
            // The last lambda receives the output paths; with nothing typed, Next is tapped at
            // once and the default names are used.
            val dialog = RenameDialog(screen, "Next", ext, {}, { it: List<String> -> result = it })
            if (typed.isEmpty()) ToolFlow.tap((dialog.dialog as Dialog).findViewById<View>(R.id.btn_next)!!) else ToolFlow.name(dialog, *typed)
            return result
        }
        // names left as they are: the originals without " (n)", the chosen extension in lower case, " (1)" where taken
        assertEquals(listOf("$movies/clip (1).mp4", "$movies/b.mp4"), outputs(Process.Compress, "MP4"))
        // typed names (without " (n)"); "Original" keeps each file's extension; GIFs go to Pictures, audio to Music
        val public = { dir: String -> "${android.os.Environment.getExternalStoragePublicDirectory(dir)}/Video Compressor - Converter" }
        // x (3) is saved as x, and with Original each output keeps its source's extension, mp4 or
        // mov.
        assertEquals(listOf("${public("Pictures")}/x.mp4", "${public("Pictures")}/y.mov"),
            outputs(Process.ToGif, screen.getString(R.string.text_original), "x (3)", "y"))
        assertEquals(listOf("${public("Music")}/x.mp3", "${public("Music")}/y.mp3"), outputs(Process.Audio, "mp3", "x", "y"))
        // A name row recycled for another file writes only that file's name.
        val dialog = RenameDialog(screen, "Next", "MP4", {}, {})
        ToolFlow.idle(100)
        val rows = (dialog.dialog as Dialog).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_name)!!
        val row = rows.findViewHolderForAdapterPosition(0)!!
        // Rebinds the holder of row 0 to position 1 and types into it; only the second name
        // changes, while the first stays clip (2).
        rows.adapter!!.bindViewHolder(row, 1)
        row.itemView.findViewById<android.widget.EditText>(R.id.badge)!!.setText("z")
        assertEquals(listOf("clip (2)", "z"), dialog.names)
    }
}
