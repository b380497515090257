package com.video.compress.and.convert

import android.view.MotionEvent
import com.video.compress.and.convert.ToolFlow.idle
import com.video.compress.and.convert.ToolFlow.tap
import com.video.compress.and.convert.common.ui.PlayerControlsView
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.ProgressActivity
import com.video.compress.and.convert.ui.TrimActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class TrimTest {
    @get:Rule val tmp = TemporaryFolder()

    /** Drags the left or right range handle from one value (ms) to another, as a finger does. */
    private fun drag(v: PlayerControlsView, right: Boolean, fromMs: Float, toMs: Float) {
        val tw = 12 * v.resources.displayMetrics.density
        fun x(ms: Float) = tw + ms / v.endValue * (v.width - 2 * tw) + if (right) tw / 2 else -tw / 2
        for ((action, ms) in listOf(MotionEvent.ACTION_DOWN to fromMs, MotionEvent.ACTION_MOVE to toMs, MotionEvent.ACTION_UP to toMs))
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x(ms), 10f, 0))
    }

    /** Opens the trim screen on the picked clip, waits for the player's duration, sets the range. */
    private fun open(fromMs: Float, toMs: Float): TrimActivity {
        val act = Robolectric.buildActivity(TrimActivity::class.java).setup().get()
        val range = act.binding.controls
        ToolFlow.waitFor("player ready, range set") { range.endValue > 5000f }
        drag(range, false, 0f, fromMs)
        drag(range, true, range.endValue, toMs)
        return act
    }

    private fun trim(process: Process, fromMs: Float, toMs: Float, name: String): File {
        ToolFlow.pick(process, TestMedia.video(tmp.root, "six.mp4", seconds = 6))
        val act = open(fromMs, toMs)
        tap(act.binding.nextButton)
        ToolFlow.name(act.renameDialog!!, name)
        ToolFlow.waitFor("tasks stored and Progress opened") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(ProgressActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        idle(300)
        assertTrue(act.isFinishing)
        return File(ToolFlow.runStoredTasks().single().getOutput())
    }

    private fun duration(f: File) = TestMedia.probe(f).getJSONObject("format").getDouble("duration")

    @Test
    fun trimsASixSecondClipToTwoToFiveAndMakesAGifOfOneToThree() {
        val cut = trim(Process.Trim, 2050f, 5050f, "cut")
        assertEquals("cut.mp4", cut.name)
        assertEquals(3.0, duration(cut), 0.2)

        val gif = trim(Process.ToGif, 1050f, 3300f, "moving")
        assertEquals("moving.gif", gif.name)
        assertEquals("gif", TestMedia.probe(gif).getJSONObject("format").getString("format_name"))
        assertEquals(2.0, duration(gif), 0.3)
    }

    @Test
    fun aSpanUnderTheMinimumShowsTheToastAndNoNameDialog() {
        ToolFlow.pick(Process.Trim, TestMedia.video(tmp.root, "six.mp4", seconds = 6))
        val act = open(1000f, 3000f)
        tap(act.binding.nextButton)
        assertNull(act.renameDialog)
        assertEquals(act.getString(R.string.error_too_short, act.getString(R.string.trim)), ShadowToast.getTextOfLatestToast())
    }
}
