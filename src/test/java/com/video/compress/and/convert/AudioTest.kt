/*
 * Robolectric tests of the audio screen, from a picked queue to output files that are really
 * written and probed. choose opens a dropdown and taps the popup row that carries a label. extract
 * opens the screen and waits until the format list has rows. It then applies the caller's choices,
 * names the output, checks that Progress was started, runs the stored tasks and returns the one
 * output with its only stream. The tests cover a video turned into MP3, an MP3 turned into OGG,
 * and the name dialog's close and duplicate-name handling.
 */
package com.video.compress.and.convert

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.ui.ExtensionAdapter
import com.video.compress.and.convert.ToolFlow.idle
import com.video.compress.and.convert.ToolFlow.tap
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.AudioActivity
import com.video.compress.and.convert.ui.ProgressActivity
import org.json.JSONObject
import app.job.AppState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * findViewsWithText matches rows whose text contains the label, ignoring case. single()
     * therefore fails when the label also appears inside another row's text. idle(100) lets the
     * popup lay out before it is searched.
     */
    private fun choose(selector: View, label: String) {
        tap(selector)
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        idle(100)
        val rows = ArrayList<View>()
        popup.contentView.findViewsWithText(rows, label, View.FIND_VIEWS_WITH_TEXT)
        tap(rows.single())
    }

    /** Opens the audio screen on the picked queue, makes the choices, names the output; the only stream of the result. */
    private fun extract(name: String, choices: (AudioActivity) -> Unit): Pair<File, JSONObject> {
        val act = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
        // Parses as (itemCount ?: 0) > 0, so a missing adapter counts as an empty list and the
        // wait goes on.
        ToolFlow.waitFor("format list") { act.loadingDialog == null && act.binding.rvFormat.adapter?.itemCount ?: 0 > 0 }
        choices(act)
        tap(act.binding.btnNext)
        ToolFlow.name(act.renameDialog!!, name)
        // peek leaves the intent in place so that nextStartedActivity on the next line can still
        // consume it.
        ToolFlow.waitFor("Progress opened") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(ProgressActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // single() expects exactly one stored task, which holds because one file is picked before
        // each call.
        val out = File(ToolFlow.runStoredTasks().single().getOutput())
        val streams = TestMedia.probe(out).getJSONArray("streams")
        // Exactly one stream means the video stream of a video source did not carry into the audio
        // output.
        assertEquals(1, streams.length())
        return out to streams.getJSONObject(0)
    }

    @Test
    fun turnsAVideoIntoMp3At48kAnd192kAndAnAudioIntoAnotherFormat() {
        ToolFlow.pick(Process.ToAudio, TestMedia.video(tmp.root, "song.mp4"))
        val (mp3, a) = extract("my song") { act ->
            choose(act.binding.firstDropdown, act.getString(R.string.medium))
            choose(act.binding.secondDropdown, act.getString(R.string.bitrate_192))
        }
        assertEquals("my song.mp3", mp3.name)
        assertEquals("mp3", a.getString("codec_name"))
        assertEquals(48000, a.getInt("sample_rate"))
        assertEquals(192000, a.getInt("bit_rate"))

        ToolFlow.pick(Process.Audio, TestMedia.audio(tmp.root, "tone.mp3"), probed = false)
        val (ogg, b) = extract("tone ogg") { act ->
            val rv: RecyclerView = act.binding.rvFormat
            val formats = (rv.adapter as ExtensionAdapter).currentList
            // With an MP3 source, the MP3 format is not offered.
            assertEquals(false, R.string.mp3 in formats)
            // Scrolling first binds the OGG row, because findViewHolderForAdapterPosition returns
            // null for a position with no bound holder.
            rv.scrollToPosition(formats.indexOf(R.string.ogg)); idle(100)
            tap(rv.findViewHolderForAdapterPosition(formats.indexOf(R.string.ogg))!!.itemView)
        }
        assertEquals("tone ogg.ogg", ogg.name)
        assertEquals("vorbis", b.getString("codec_name"))
        // No dropdown was touched for this file, and the OGG comes out at 44100 Hz.
        assertEquals(44100, b.getInt("sample_rate"))
    }

    @Test
    fun nameDialogReopensAfterCloseAndRepeatedNamesStayInTheFolder() {
        // Two sources share the name a.wav but sit in different folders, x and y.
        val a = TestMedia.audio(File(tmp.root, "x"), "a.wav", seconds = 1)
        val b = TestMedia.audio(File(tmp.root, "y"), "a.wav", seconds = 1)
        ToolFlow.pick(Process.Audio, a, b)
        val act = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
        ToolFlow.waitFor("format list") { act.binding.rvFormat.adapter?.itemCount ?: 0 > 0 }
        tap(act.binding.btnNext)
        // Closing with the X clears renameDialog, so the next btnNext tap must build a new dialog.
        tap((act.renameDialog!!.dialog as android.app.Dialog).findViewById<View>(R.id.iv_close)!!)
        assertEquals(null, act.renameDialog)
        tap(act.binding.btnNext)
        ToolFlow.name(act.renameDialog!!, "a", "a")
        ToolFlow.waitFor("Progress opened") { shadowOf(act).peekNextStartedActivity() != null }
        // Reads back the tasks stored under "cmd" without running them. The second "a" becomes "a
        // (1).mp3", and both outputs share one parent folder even though the sources do not.
        val outs = runBlocking { AppState.loadTasks("cmd") }.map { File(it.getOutput()) }
        assertEquals(listOf("a.mp3", "a (1).mp3"), outs.map { it.name })
        assertEquals(outs[0].parent, outs[1].parent)
    }
}
