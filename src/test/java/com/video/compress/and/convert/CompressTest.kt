/*
 * Robolectric tests of the compress screen. compress opens the screen, applies a choice and taps
 * Next, then names the outputs. It waits for Progress to start, checks that the screen finishes,
 * and returns the tasks after running them. The first test encodes real files and probes their
 * width, container and size. The second only builds commands through prepareTasks to read their
 * size, CRF and output arguments for each preset. It also checks a media page that is rebound from
 * an item of unknown size. The third checks that the hint tour shows five popups once and stays
 * hidden once the preference is set.
 */
package com.video.compress.and.convert

import android.widget.PopupWindow
import android.widget.TextView
import com.video.compress.and.convert.ToolFlow.idle
import com.video.compress.and.convert.ToolFlow.tap
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.model.Task
import app.job.AppState
import prefs.PrefsHolder
import app.ui.binding.prepareTasks
import kotlinx.coroutines.runBlocking
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.ProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CompressTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun compress(names: Array<String>, choose: (CompressActivity) -> Unit): List<Task> {
        val act = Robolectric.buildActivity(CompressActivity::class.java).setup().get()
        idle(600)
        choose(act)
        tap(act.binding.btnNext)
        ToolFlow.name(act.renameDialog!!, *names)
        ToolFlow.waitFor("tasks stored and Progress opened") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(ProgressActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        idle(300)
        // Starting Progress also finishes the compress screen.
        assertTrue(act.isFinishing)
        // Runs the tasks stored in preferences and returns them, so their outputs exist on disk
        // for probing.
        return ToolFlow.runStoredTasks()
    }

    /** Picks the popup row showing [label] in the dropdown the selector opens. */
    private fun choose(selector: android.view.View, label: String) {
        tap(selector)
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        idle(100)
        val rows = ArrayList<android.view.View>()
        popup.contentView.findViewsWithText(rows, label, android.view.View.FIND_VIEWS_WITH_TEXT)
        tap(rows.single())
    }

    @Test
    fun compressesTwoWithMediumAndOneWithCustomHalfAsAnMkv() {
        val a = TestMedia.video(tmp.root, "a.mp4", width = 640, height = 360)
        val b = TestMedia.video(tmp.root, "b.mp4", width = 640, height = 360)
        ToolFlow.pick(Process.Compress, a, b)
        // Names are given in pick order, so "small one" is a's output and "small two" is b's.
        // Medium turns the 640-wide sources into 480-wide outputs.
        val medium = compress(arrayOf("small one", "small two")) { tap(it.binding.clMedium) }.map { File(it.getOutput()) }
        assertEquals(listOf("small one.mp4", "small two.mp4"), medium.map { it.name })
        for (out in medium) {
            val v = TestMedia.probe(out).getJSONArray("streams").getJSONObject(0)
            assertEquals(480, v.getInt("width"))
            assertTrue(out.length() < a.length())
        }

        ToolFlow.pick(Process.Compress, a)
        // Custom at 50% halves 640 to 320 wide. Choosing encoder quality opens a hint that must be
        // dismissed with OK, and that choice puts "-preset slow" in the command.
        val custom = compress(arrayOf("half")) { act ->
            tap(act.binding.clCustom)
            act.binding.sliderCustom.value = 50f
            choose(act.binding.secondSelector, act.getString(R.string.encoder_quality))
            tap(act.hintDialog!!.findViewById(R.id.btnOK)!!)
            choose(act.binding.thirdSelector, "MKV")
        }.single()
        assertEquals("slow", custom.cmd[custom.cmd.indexOf("-preset") + 1])
        val out = File(custom.getOutput())
        assertEquals("half.mkv", out.name)
        val probe = TestMedia.probe(out)
        assertTrue(probe.getJSONObject("format").getString("format_name").startsWith("matroska"))
        assertEquals(320, probe.getJSONArray("streams").getJSONObject(0).getInt("width"))
        // Half size at slow preset still comes out smaller than the medium output.
        assertTrue(out.length() < medium[0].length())
    }

    @Test
    fun presetsSetSizeAndCrfAndARepeatedNameStaysInItsFolder() {
        // Worked sizes for 642x362: Medium gives 480x270 at CRF 26, Small gives 320x180, and Large
        // keeps 642x362 at CRF 28. Custom 90% is 577.8x325.8 before rounding, and the command asks
        // for scale=576:324.
        val a = TestMedia.video(tmp.root, "a.mp4", seconds = 1, width = 642, height = 362)
        ToolFlow.pick(Process.Compress, a, a)
        val act = Robolectric.buildActivity(CompressActivity::class.java).setup().get()
        idle(600)
        fun cmds(): List<List<String>> {
            // Clearing the stored list first means loadTasks returns only the tasks built by this
            // call.
            PrefsHolder.prefs!!.edit().putString("cmd", "[]").commit()
            // Two identical output paths are passed, and the second is stored as "x (1).mp4".
            runBlocking { prepareTasks(listOf("/o/x.mp4", "/o/x.mp4"), act) }
            return runBlocking { AppState.loadTasks("cmd") }.map { it.cmd.toList() }
        }
        fun List<String>.opt(k: String) = this[indexOf(k) + 1]
        val medium = cmds()
        assertEquals(listOf("480x270", "26"), listOf(medium[0].opt("-s"), medium[0].opt("-crf")))
        // The output path is always the last command argument.
        assertEquals(listOf("/o/x.mp4", "/o/x (1).mp4"), medium.map { it.last() })
        tap(act.binding.clSmall)
        assertEquals("320x180", cmds()[0].opt("-s"))
        tap(act.binding.clLarge)
        assertEquals(listOf("642x362", "28"), cmds()[0].let { listOf(it.opt("-s"), it.opt("-crf")) })
        tap(act.binding.clCustom)
        act.binding.sliderCustom.value = 90f
        assertEquals(listOf("scale=576:324", "28"), cmds()[0].let { listOf(it.opt("-vf"), it.opt("-crf")) })
        tap(act.binding.clMedium) // leaving Custom takes its slider away again
        idle(100)
        assertEquals(android.view.View.GONE, act.binding.sliderCustom.visibility)
        // A media page reused from one of unknown size shows the next one's size again.
        val pages = app.ui.MediaAdapter {}.apply { submitList(listOf(AppState.taskQueue[0].copy(width = 0), AppState.taskQueue[0])) }
        // The pager's first child serves only as a parent for inflating the holder.
        val page = pages.createViewHolder(act.binding.mediaPager.getChildAt(0) as android.view.ViewGroup, 0)
        pages.bindViewHolder(page, 0); pages.bindViewHolder(page, 1)
        val shown = (page as app.ui.ListItemViewHolder).binding
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.VISIBLE), listOf(shown.line1.visibility, shown.resolution.visibility))
    }

    @Test
    fun hintTourWalksItsStepsOnceAndIsNotShownAgain() {
        ToolFlow.pick(Process.Compress, TestMedia.video(tmp.root, "a.mp4", seconds = 1))
        // Forcing the seen flag off makes the tour start when the screen opens.
        PrefsHolder.prefs!!.edit().putBoolean("is_seen_comp_hint", false).commit()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(CompressActivity::class.java).setup()
        idle(600)
        // Each step is the newest popup, and clicking its content moves the tour on to the next
        // one.
        val steps = (1..5).map { app.latestPopupWindow.also { it.contentView.performClick(); idle() } }
        assertEquals(5, steps.distinct().size)
        assertTrue(PrefsHolder.prefs!!.getBoolean("is_seen_comp_hint", false))
        Robolectric.buildActivity(CompressActivity::class.java).setup()
        idle(600)
        // A second opening adds no popup, so the latest is still the tour's last step.
        assertEquals(steps.last(), app.latestPopupWindow)
    }
}
