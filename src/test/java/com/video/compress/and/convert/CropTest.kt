/*
 * Checks the crop screen against real encoded output. A 2-second 640x360 clip is picked for Crop
 * and the screen is given one decoded frame. A ratio chip or a corner drag then sets the
 * rectangle, and the stored task is run and its video probed. Each crop returns the encoded size
 * and the on-screen rectangle scaled to frame pixels, and the two must match. A second test leaves
 * out the frame and expects the failure toast and a closed screen.
 */
package com.video.compress.and.convert

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.video.compress.and.convert.ToolFlow.tap
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.ProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun open(withFrame: Boolean): CropActivity {
        val clip = TestMedia.video(tmp.root, "wide.mp4")
        ToolFlow.pick(Process.Crop, clip)
        // Robolectric decodes no video: its frame retriever hands Glide one 640x360 frame of the clip.
        DataSource.setFileDescriptorTransform { _, _ -> clip.path }
        // When withFrame is false the retriever has no frame for the clip, which is the case the
        // second test depends on.
        if (withFrame) ShadowMediaMetadataRetriever.addFrame(clip.path, -1, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888))
        return Robolectric.buildActivity(CropActivity::class.java).setup().get()
    }

    /** Crops the 640x360 clip after [choose]; the output's size and the one the on-screen rectangle gives. */
    private fun crop(name: String, choose: (CropActivity) -> Unit): Pair<List<Int>, List<Int>> {
        val act = open(true)
        val view = act.binding.avatar
        ToolFlow.waitFor("frame shown") { act.loadingDialog == null }
        assertEquals(2f, act.binding.slider.valueTo, 0.1f) // the frame-time slider spans the 2 s clip
        choose(act)
        // Scales the rectangle from view pixels to the 640-pixel frame, using the width factor for
        // the height too. For example, a 562.5-pixel square over a frame shown 1000 pixels wide
        // gives 562.5 * 640 / 1000 = 360.
        val rect = listOf(view.cropBounds.width(), view.cropBounds.height()).map { Math.round(it * 640 / view.imageBounds.width()) }
        tap(act.binding.nextButton)
        ToolFlow.name(act.renameDialog!!, name)
        ToolFlow.waitFor("tasks stored and Progress opened") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(ProgressActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // Exactly one stored task is expected; stream 0 of its output gives the encoded width and
        // height.
        val v = TestMedia.probe(File(ToolFlow.runStoredTasks().single().getOutput())).getJSONArray("streams").getJSONObject(0)
        return Pair(listOf(v.getInt("width"), v.getInt("height")), rect)
    }

    /** Taps the ratio chip labelled [label]; the Next title names the ratio. */
    private fun ratio(act: CropActivity, label: String) {
        val list = act.binding.list
        // single fails if no chip, or more than one chip, carries the label.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.label)!!.text == label }
        tap(row.findViewById<View>(R.id.child)!!)
        assertEquals("Crop: $label", act.binding.nextButton.title)
    }

    @Test
    fun cropsA640x360ClipSquareWideAndFree() {
        val square = crop("square") { ratio(it, "1:1") }
        // A 1:1 ratio on a 640x360 frame is limited by the height, giving 360x360.
        assertEquals(listOf(listOf(360, 360), listOf(360, 360)), square.toList())
        val wide = crop("wide") { ratio(it, "16:9") }
        // 16:9 is the frame's own shape, so the whole 640x360 frame is kept.
        assertEquals(listOf(listOf(640, 360), listOf(640, 360)), wide.toList())
        // Free: the bottom-right corner dragged to the middle of the frame.
        val free = crop("free") {
            val v = it.binding.avatar
            val b = v.cropBounds
            // Down on the bottom-right corner, then move and up at the centre. Starting from a
            // rectangle that covers the frame, this halves both sides: 640x360 becomes 320x180.
            for ((a, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, b.right, b.bottom), Triple(MotionEvent.ACTION_MOVE, b.centerX(), b.centerY()), Triple(MotionEvent.ACTION_UP, b.centerX(), b.centerY())))
                v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, x, y, 0))
        }
        assertEquals(listOf(listOf(320, 180), listOf(320, 180)), free.toList())
    }

    @Test
    fun aClipWithoutAFrameShowsTheToastAndClosesTheScreen() {
        val act = open(false)
        // With no frame to show, the screen is expected to finish itself and toast
        // failed_load_image.
        ToolFlow.waitFor("screen closed") { act.isFinishing }
        assertEquals(act.getString(R.string.failed_load_image), ShadowToast.getTextOfLatestToast())
    }
}
