/*
 * Checks the results screen, its share actions, the output grid's view reuse and the player.
 * twoOutputs writes a history holding one earlier compress entry and two entries of the current
 * session. Each current entry has an output file in the output folder and a media-store uri.
 * OutputActivity, opened with session equal to AppState.lastTimestamp, must show only the current
 * two. Tapping a card then opens PlayActivity, whose play and pause are checked against
 * ExoPlayer's position. A second test plays a GIF and a file that is not a video.
 */
package com.video.compress.and.convert

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.job.AppState
import app.media.MediaUtils
import app.media.CallbackDispatcher
import app.task.CacheRecord
import app.ui.binding.ItemAdapter
import app.ui.GridItemViewHolder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import com.video.compress.and.convert.model.Output
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.ui.PlayActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultsTest {
    /**
     * Holds the source clips. Outputs go to MediaUtils.getOutputDir, which is outside this folder.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * runBlocking returns only after CacheRecord and any coroutine it launches in the given scope
     * have finished, so the history entry exists before the next step reads it.
     */
    private fun record(task: Task) = runBlocking { CacheRecord(task, null, 0).invoke(this) }

    /**
     * A compress run of two files: outputs in the output folder, scanned into the media index and
     * recorded in the history as MediaService does; an output of an earlier run is recorded too.
     */
    private fun twoOutputs(): List<Pair<Task, Uri>> {
        AppRun.fresh(); TestMedia.installMediaStore()
        // lastTimestamp is the session key. The old entry is stamped T minus 60000, a minute
        // earlier, and this run's tasks are stamped T and T plus 1, so only the latter two belong
        // to the session.
        AppState.lastTimestamp = System.currentTimeMillis()
        val old = TestMedia.video(MediaUtils.getOutputDir(), "old.mp4", seconds = 1)
        record(Task(arrayOf(old.path), media(old, 0), Process.Compress, AppState.lastTimestamp - 60_000))
        return listOf("a", "b").mapIndexed { i, n ->
            val src = TestMedia.video(tmp.root, "$n.mp4", seconds = 4)
            val out = TestMedia.video(MediaUtils.getOutputDir(), "$n.mp4", seconds = 4, width = 160, height = 90)
            // The media ids are 1 and 2 (the old entry uses 0). The output path is the last
            // argument, and the scaled 160x90 output is smaller than its source, which gives a
            // positive saving.
            val task = Task(arrayOf("-i", src.path, "-s", "160x90", out.path), media(src, i + 1L), Process.Compress, AppState.lastTimestamp + i)
            record(task)
            task to TestMedia.index(out)
        }
    }

    /**
     * Builds a video Media from the file's name, path and length with the given id. The other
     * numbers are fixed, and the uri string ends in the id.
     */
    private fun media(f: File, id: Long) = Media(id, MediaType.VIDEO, f.name, f.path, f.length(), 4000, 640, 360, 0, 0, 0, "content://x/$id")

    private fun play(path: String, duration: Long): PlayActivity = Robolectric.buildActivity(PlayActivity::class.java,
        Intent(AppRun.app, PlayActivity::class.java).putExtra("path", path).putExtra("duration", duration)).setup().get()

    @Test
    fun resultsShowTheRunsOutputsWithTheSavingPlayOneAndShareItsUri() {
        val outputs = twoOutputs()
        val screen = Robolectric.buildActivity(OutputActivity::class.java,
            Intent(AppRun.app, OutputActivity::class.java).putExtra("session", AppState.lastTimestamp)).setup().get()
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        val pages = screen.binding.pager.getChildAt(0) as RecyclerView
        AppRun.idleUntil { pages.findViewHolderForAdapterPosition(0) != null }
        assertEquals(2, pages.adapter!!.itemCount) // this run's outputs only
        val card = (pages.findViewHolderForAdapterPosition(0) as GridItemViewHolder).binding
        val (task, uri) = outputs[0]
        val out = File(task.getOutput())
        assertEquals(out.name, card.tvFileName.text.toString())
        assertEquals(MediaUtils.formatFileSize(task.media.size), card.tvInputSize.text.toString())
        assertEquals(MediaUtils.formatFileSize(out.length()), card.tvOutputSize.text.toString())
        // Saving is 100 minus output size as a percentage of input size. For example, an input of
        // 1,000,000 bytes and an output of 250,000 bytes give "75.00%".
        val saved = String.format("%.2f%%", 100 - out.length() * 100f / task.media.size)
        // Polls instead of asserting once, so the text may be filled in after the first page is
        // bound.
        AppRun.idleUntil { screen.binding.optimizedText.text.toString() == saved }

        AppRun.tap(screen.binding.rvShare.findViewHolderForAdapterPosition(0)!!.itemView) // "Share"
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared stream is the media-store uri returned by TestMedia.index, not a file path.
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM))
        assertEquals("video/*", sent.type)
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // share entry at position 2 must take its not-installed path and show a toast.
        shadowOf(AppRun.app).checkActivities(true) // no WhatsApp here
        AppRun.tap(screen.binding.rvShare.findViewHolderForAdapterPosition(2)!!.itemView)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("WhatsApp is not installed"))

        // A card reused from an audio output without a duration shows the video's duration and size again.
        val grid = ItemAdapter(CallbackDispatcher(screen, 2))
        grid.submitList(listOf(Output(Process.ToAudio, task.media, media(File(tmp.root, "a.mp3"), 9).copy(duration = 0)), Output(Process.Compress, task.media, task.media)))
        val reused = grid.createViewHolder(pages, 0)
        // Binding one holder to position 0 and then to position 1 mimics recycling. The audio
        // output with duration 0 is bound first, so the video bind must make all four views
        // visible again.
        grid.bindViewHolder(reused, 0); grid.bindViewHolder(reused, 1)
        with((reused as GridItemViewHolder).binding) {
            assertEquals(List(4) { View.VISIBLE }, listOf(line1, tvHW, line2, tvDuration).map { it.visibility })
        }

        AppRun.tap(card.root)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(out.path, intent.getStringExtra("path"))
        val player = Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()
        // Reads the inner ExoPlayer again on every call, after the activity has created it.
        val exo = { player.player!!.player!! }
        AppRun.tap(player.binding.controls.animPlay)
        // Waits for real playback past 500 ms. Then the end label of the 4-second clip must read
        // "00:04".
        AppRun.idleUntil { exo().isPlaying && exo().currentPosition > 500 }
        assertEquals("00:04", player.binding.controls.tvEnd.text.toString())
        AppRun.tap(player.binding.controls.animPlay)
        val paused = exo().currentPosition
        // Ten rounds of 100 ms looper time plus 30 ms real sleep give playback time to move on.
        // The position must not move while paused.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        assertEquals(paused, exo().currentPosition)
    }

    @Test
    fun playerShowsAGifAndSaysSoForABrokenFile() {
        AppRun.fresh()
        // A GIF is played with duration 0. Glide must place a GifDrawable in ivThumb while the
        // video surface stays hidden.
        val gif = play(TestMedia.gif(tmp.root, "anim.gif").path, 0)
        AppRun.idleUntil { gif.binding.ivThumb.drawable is GifDrawable }
        assertEquals(View.VISIBLE, gif.binding.ivThumb.visibility)
        assertEquals(View.GONE, gif.binding.playerView.visibility)
        // An 11-byte text file named .mp4 must make the player finish itself and show the
        // unsupported-format toast.
        val broken = play(tmp.newFile("broken.mp4").apply { writeText("not a video") }.path, 4000)
        AppRun.idleUntil { broken.isFinishing }
        assertEquals("This video format is not supported", ShadowToast.getTextOfLatestToast())
    }
}
