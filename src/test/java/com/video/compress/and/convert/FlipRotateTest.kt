/*
 * Runs the flip/rotate screen on a generated 640x360 clip and checks the encoded result by size
 * and colour. transform picks the clip, taps one control, names the output and runs the single
 * stored task. pixel asks an external ffmpeg for the mean colour of a corner block, so each output
 * corner can be compared with the source corner it should come from. assertSameColour lets each
 * channel differ by less than 24.
 */
package com.video.compress.and.convert

import android.view.View
import app.databinding.ActivityFlipRotateBinding
import com.video.compress.and.convert.ToolFlow.tap
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.FlipRotateActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FlipRotateTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Returns the output of the one task the toggle produces; the title check ties each control to
     * the label the Next button shows.
     */
    private fun transform(clip: File, name: String, title: String, toggle: (ActivityFlipRotateBinding) -> View): File {
        ToolFlow.pick(Process.FlipRotate, clip)
        val act = Robolectric.buildActivity(FlipRotateActivity::class.java).setup().get()
        ToolFlow.waitFor("duration known") { act.loadingDialog == null }
        tap(toggle(act.binding))
        assertEquals(title, act.binding.nextButton.title)
        tap(act.binding.nextButton)
        ToolFlow.name(act.renameDialog!!, name)
        ToolFlow.waitFor("tasks stored and Progress opened") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(ProgressActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        return File(ToolFlow.runStoredTasks().single().getOutput())
    }

    /** The mean colour of the first frame's 16x16 block at [corner] (ffmpeg crop x:y), as ffmpeg decodes it. */
    private fun pixel(f: File, corner: String): List<Int> {
        // crop takes the 16x16 block at x:y, where iw and ih are the input's width and height.
        // scale to 1x1 with area filtering averages that block, and rgb24 raw output then yields
        // exactly 3 bytes.
        val p = ProcessBuilder("ffmpeg", "-v", "error", "-i", f.path, "-vf", "crop=16:16:$corner,scale=1:1:flags=area",
            "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start()
        // Kotlin bytes are signed, so "and 255" maps them to 0..255; the process is awaited after
        // its output has been read.
        return p.inputStream.readBytes().map { it.toInt() and 255 }.also { p.waitFor() }
    }

    private fun size(f: File) = TestMedia.probe(f).getJSONArray("streams").getJSONObject(0).let { listOf(it.getInt("width"), it.getInt("height")) }

    @Test
    fun rotatesRightOnceAndFlipsHorizontally() {
        val clip = TestMedia.video(tmp.root, "wide.mp4")
        val turned = transform(clip, "turned", "Save Rotation") { it.rotateRight }
        // A quarter turn swaps the width and the height.
        assertEquals(listOf(360, 640), size(turned))
        // A quarter turn clockwise brings the source's bottom-left corner to the top left.
        assertSameColour(pixel(turned, "0:0"), pixel(clip, "0:ih-16"))

        val mirrored = transform(clip, "mirrored", "Flip / Rotate") { it.flipHorizontal }
        assertEquals(listOf(640, 360), size(mirrored))
        // A horizontal flip swaps the top-left and top-right corners, checked in both directions.
        assertSameColour(pixel(mirrored, "0:0"), pixel(clip, "iw-16:0"))
        assertSameColour(pixel(mirrored, "iw-16:0"), pixel(clip, "0:0"))
    }

    @Test
    fun rotatingLeftTurnsCounterClockwise() {
        val clip = TestMedia.video(tmp.root, "wide.mp4")
        val turned = transform(clip, "left", "Save Rotation") { it.rotateLeft }
        assertEquals(listOf(360, 640), size(turned))
        // A counter-clockwise quarter turn brings the source's top-right corner to the top left.
        assertSameColour(pixel(turned, "0:0"), pixel(clip, "iw-16:0"))
        // The two candidate source corners must differ, or a left turn could not be told apart
        // from a right one.
        assertTrue(pixel(clip, "iw-16:0") != pixel(clip, "0:ih-16"))
    }

    /** Same colour up to the encoder's loss. */
    private fun assertSameColour(a: List<Int>, b: List<Int>) =
        assertTrue("$a vs $b", a.size == 3 && a.zip(b).all { (x, y) -> Math.abs(x - y) < 24 })
}
