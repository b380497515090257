/*
 * Robolectric tests of the converter screen's format chips and of real conversions. convert opens
 * the screen and waits for the chips. It then scrolls to and taps one chip, checks the Next title,
 * names the output, confirms Progress started and runs the single stored task. It returns the chip
 * list and the output file. One test checks containers and durations for MP4 to MKV/WebM and GIF
 * to MP4. The other checks which chips and which button title appear for same-format, mixed-format
 * and GIF inputs.
 */
package com.video.compress.and.convert

import androidx.recyclerview.widget.RecyclerView
import app.ui.ExtensionAdapter
import com.video.compress.and.convert.ToolFlow.idle
import com.video.compress.and.convert.ToolFlow.tap
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.ConverterActivity
import com.video.compress.and.convert.ui.ProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class ConvertTest {
    @get:Rule val tmp = TemporaryFolder()

    /** Opens the screen on the picked queue, taps the [format] chip, names the output [name]; returns the chips offered. */
    private fun convert(format: Int, name: String): Pair<List<Any>, File> {
        val act = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        ToolFlow.waitFor("format chips") { act.loadingDialog == null && act.binding.rvFormat.adapter?.itemCount ?: 0 > 0 }
        val rv: RecyclerView = act.binding.rvFormat
        // The chips are string resource ids, which is why they are compared with R.string values.
        val chips = (rv.adapter as ExtensionAdapter).currentList.toList()
        // Scrolling first ensures the chip's holder is bound before it is looked up.
        rv.scrollToPosition(chips.indexOf(format)); idle(100)
        tap(rv.findViewHolderForAdapterPosition(chips.indexOf(format))!!.itemView)
        assertTrue(act.binding.nextButton.title.endsWith(act.getString(format)))
        tap(act.binding.btnNext)
        ToolFlow.name(act.renameDialog!!, name)
        ToolFlow.waitFor("Progress opened") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(ProgressActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        return chips to File(ToolFlow.runStoredTasks().single().getOutput())
    }

    /**
     * Duration in seconds, as a double, taken from the probe's format section.
     */
    private fun seconds(f: File) = TestMedia.probe(f).getJSONObject("format").getDouble("duration")

    @Test
    fun convertsAnMp4ToMkvAndWebmAndAGifToMp4() {
        val mp4 = TestMedia.video(tmp.root, "clip.mp4", width = 320, height = 240)
        // The check is contains because a probed format name can list several names, such as
        // "matroska,webm" for an MKV.
        for ((format, container) in listOf(R.string.mkv to "matroska", R.string.webm to "webm")) {
            ToolFlow.pick(Process.Convert, mp4)
            val (chips, out) = convert(format, "out $container")
            // An MP4 source is not offered MP4 again.
            assertFalse(R.string.mp4 in chips)
            assertEquals("out $container", out.nameWithoutExtension)
            assertTrue(TestMedia.probe(out).getJSONObject("format").getString("format_name").contains(container))
            // Conversion keeps the duration to within 0.2 s.
            assertEquals(seconds(mp4), seconds(out), 0.2)
        }
        val gif = TestMedia.gif(tmp.root, "anim.gif")
        ToolFlow.pick(Process.Gif, gif, probed = false)
        val (_, out) = convert(R.string.mp4, "from gif")
        assertEquals("from gif.mp4", out.name)
        val probe = TestMedia.probe(out)
        assertEquals("h264", probe.getJSONArray("streams").getJSONObject(0).getString("codec_name"))
        assertEquals(seconds(gif), seconds(out), 0.2)
    }

    @Test
    fun formatChipsDropTheSharedSourceFormatAndOfferOriginalOnlyForMixedInputs() {
        val mp4 = TestMedia.video(tmp.root, "a.mp4", seconds = 1, width = 160, height = 120)
        val mkv = TestMedia.video(tmp.root, "b.mkv", seconds = 1, width = 160, height = 120)
        // Opens the screen and reads the chips and the Next title without converting anything.
        fun open(process: Process, vararg files: File): Pair<List<Any>, String> {
            ToolFlow.pick(process, *files)
            val act = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
            ToolFlow.waitFor("format chips") { act.loadingDialog == null && act.binding.rvFormat.adapter?.itemCount ?: 0 > 0 }
            return (act.binding.rvFormat.adapter as ExtensionAdapter).currentList.toList() to act.binding.nextButton.title
        }
        // The same MP4 twice gives MKV as the first chip, no MP4 chip, no Original chip, and the
        // title "Convert all to MKV".
        val same = open(Process.Convert, mp4, mp4)
        assertEquals(R.string.mkv, same.first[0])
        assertFalse(R.string.mp4 in same.first || R.string.original in same.first)
        assertEquals("Convert all to MKV", same.second)
        // Mixed MP4 and MKV sources put Original first, followed by MP4 and MKV.
        val mixed = open(Process.Convert, mp4, mkv)
        assertEquals(listOf(R.string.original, R.string.mp4, R.string.mkv), mixed.first.take(3))
        // A single GIF puts MP4 first, and its title reads "Convert to" rather than "Convert all
        // to".
        val gif = open(Process.Gif, TestMedia.gif(tmp.root, "g.gif", seconds = 1))
        assertEquals(R.string.mp4, gif.first[0])
        assertEquals("Convert to MP4", gif.second)
    }
}
