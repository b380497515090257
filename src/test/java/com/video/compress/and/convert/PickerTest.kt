/*
 * Exercises the media picker on a generated library. It covers multi-pick with sorting, folders
 * and cross-list selection for Compress, single pick for Trim and Gif, audio preview and Use, and
 * partial media access with the refresh hint. It also covers probing a missing duration. The
 * picker fills its lists from background work, so local helpers step the main looper by fixed
 * virtual time and poll in real time. The open controller is kept so that opening a new screen,
 * and the end of a test, destroy the previous one. Picks are read back from AppState.taskQueue.
 */
package com.video.compress.and.convert

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.job.AppState
import app.picker.BindingViewHolder
import app.picker.MediaAdapter
import app.picker.MediaFolderFragment
import app.picker.MediaGroupAdapter
import app.media.MediaUtils
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Process
import android.Manifest
import app.picker.AudioViewHolder
import prefs.PrefsHolder
import com.video.compress.and.convert.ui.AudioActivity
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.ConverterActivity
import com.video.compress.and.convert.ui.TrimActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class PickerTest {
    /**
     * Advances the main looper's virtual clock by ms, running everything that falls due within
     * that time.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls cond for up to 60 real seconds, each round stepping 50 ms of looper time and sleeping
     * 10 ms so background threads can post their results. Once cond holds, 700 ms more are run so
     * follow-up work settles. A timeout fails with the given label.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            idle(); Thread.sleep(10)
        }
        idle(700)
    }

    /**
     * performClick returns true only when a click listener ran, so the assertion also catches a
     * view that has none; 700 ms are run before the click and 50 ms after it.
     */
    private fun click(v: View) { idle(700); assertTrue(v.performClick()); idle() }

    private var screen: ActivityController<PickerActivity>? = null

    @After
    fun close() { screen?.destroy() } // also empties AppState.taskQueue and resets the sort

    /**
     * Only one picker is alive at a time: the previous controller is destroyed before the next one
     * is opened.
     */
    private fun open(process: Process): PickerActivity {
        screen?.destroy()
        return ToolFlow.openPicker(process).also { screen = it }.get().also { idle(700) }
    }

    private fun PickerActivity.all(): RecyclerView = getImageFragment()!!.binding!!.list
    private fun PickerActivity.folders(): MediaFolderFragment = getVideoFragment()!!
    private fun next(a: PickerActivity) = shadowOf(a).nextStartedActivity.component!!.className
    private fun RecyclerView.names() = (adapter as MediaAdapter).currentList.map { it.name }
    /**
     * A list that was never laid out has no view holders, so it is measured and laid out at
     * 1000x5000 before position i is looked up; the !! fails if that row is still not bound.
     */
    private fun RecyclerView.row(i: Int): View { measure(0, 0); layout(0, 0, 1000, 5000); return findViewHolderForAdapterPosition(i)!!.itemView }

    @Test
    fun compressPicksSeveralVideosSortsOpensAFolderAndNextOpensCompressWithThem() {
        val files = TestMedia.library()
        val a = open(Process.Compress)
        val b = a.binding
        assertEquals(listOf("clip3.mkv", "clip2.mp4", "clip1.mp4"), a.all().names())
        idle(700); assertTrue(b.ivSort.performClick())
        assertFalse(b.ivSort.isEnabled) // no second flip while the lists re-sort; checked before the looper runs on
        // Waits until clip1.mp4 comes first, then requires the whole list in ascending order.
        waitFor("sorted") { a.all().names().first() == "clip1.mp4" }
        assertTrue(b.ivSort.isEnabled)
        assertEquals(listOf("clip1.mp4", "clip2.mp4", "clip3.mkv"), a.all().names())
        click(b.rlFolder)
        val f = a.folders().binding!!
        // The folder adapter holds map entries whose keys are the folder names.
        assertEquals(listOf("Camera", "Holiday"), (f.rvFolder.adapter as MediaGroupAdapter).currentList.map { (it as Map.Entry<*, *>).key })
        // Called only to lay out the folder list, so that row 0's holder exists for the click
        // below.
        f.rvFolder.row(0)
        click((f.rvFolder.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding.cardView)
        assertEquals(listOf("clip1.mp4", "clip2.mp4"), f.rvVideo.names())
        click(b.rlVideos)
        click(a.all().row(0)) // clip1, also shown in the open Camera folder
        // Selecting clip1 in the all list also marks it in the open Camera folder, where its card
        // gets a stroke width of 5.
        assertEquals(5, (f.rvVideo.row(0) as MaterialCardView).strokeWidth)
        click(b.rlFolder)
        click(f.rvVideo.row(1))
        // Back inside an open folder closes it and returns to the folder list instead of leaving
        // the screen.
        a.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(View.VISIBLE, f.rvFolder.visibility)
        assertEquals(View.GONE, f.rvVideo.visibility)
        // clip1 was picked first and clip2 second, and the queue keeps that pick order.
        assertEquals(listOf("clip1.mp4", "clip2.mp4"), AppState.taskQueue.map { it.name })
        assertEquals("2 selected", b.tvCount.text.toString())
        val size = files.getValue("clip1.mp4").length() + files.getValue("clip2.mp4").length()
        // The Next title shows the summed byte sizes of the two selected files.
        assertEquals("Compress (${MediaUtils.formatFileSize(size)})", b.btnNext.title)
        click(b.btnNext)
        assertEquals(CompressActivity::class.java.name, next(a))
    }

    @Test
    fun singlePickToolsShowTheirKindAndKeepOnlyTheLastPick() {
        TestMedia.library()
        val trim = open(Process.Trim)
        assertEquals(listOf("clip3.mkv", "clip2.mp4", "clip1.mp4"), trim.all().names())
        click(trim.all().row(0))
        // Row 0 is clip3 and row 1 is clip2; the second pick replaces the first in the queue and
        // unselects it.
        click(trim.all().row(1))
        assertEquals(listOf("clip2.mp4"), AppState.taskQueue.map { it.name })
        assertFalse((trim.all().adapter as MediaAdapter).currentList[0].isSelected)
        assertEquals("1 selected", trim.binding.tvCount.text.toString())
        click(trim.binding.btnNext)
        assertEquals(TrimActivity::class.java.name, next(trim))
        val gif = open(Process.Gif)
        // Picking for Gif lists only the GIF file of the library.
        assertEquals(listOf("anim.gif"), gif.all().names())
        click(gif.all().row(0))
        click(gif.binding.btnNext)
        assertEquals(ConverterActivity::class.java.name, next(gif))
        assertEquals(listOf("anim.gif"), AppState.taskQueue.map { it.name })
    }

    @Test
    fun audioRowPlaysAPreviewAndUseGoesStraightToTheAudioScreen() {
        val tone = TestMedia.library().getValue("tone1.mp3")
        // Only tone1.mp3 gets player media info, with a 2000 ms duration; tone2.m4a has none, so
        // the player cannot open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.path), ShadowMediaPlayer.MediaInfo(2000, 0))
        // As on a device, a player call in a state that does not allow it throws.
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT }
        val a = open(Process.Audio)
        val list = a.all()
        assertEquals(listOf("tone2.m4a", "tone1.mp3"), list.names())
        val adapter = list.adapter as MediaAdapter
        click(list.row(0)) // a file the player cannot open is not left playing
        // A selectedPosition of -1 means no row is left marked as playing after the failed open.
        assertEquals(-1, adapter.selectedPosition)
        click(list.row(1))
        assertTrue(adapter.player!!.isPlaying)
        // Previewing queues nothing; the Use button is what adds the file and opens the audio
        // screen.
        assertTrue(AppState.taskQueue.isEmpty())
        click((list.findViewHolderForAdapterPosition(1) as AudioViewHolder).binding.btnUse)
        assertEquals(AudioActivity::class.java.name, next(a))
        assertEquals(listOf(tone.path), AppState.taskQueue.map { it.path })
    }

    @Test
    fun withSelectedMediaOnlyTheRefreshHintShowsOnceAndRefreshListsNewlySharedVideos() {
        TestMedia.installMediaStore()
        val app = RuntimeEnvironment.getApplication()
        // Only the user-selected visual media permission is granted, and the installed store
        // starts empty, so the picker shows its empty state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        AppState.process = Process.Compress
        val a = Robolectric.buildActivity(PickerActivity::class.java).setup().also { screen = it }.get()
        waitFor("empty state") { a.binding.tvNoData.visibility == View.VISIBLE }
        assertEquals("No videos found", a.binding.tvNoData.text.toString())
        assertEquals(View.VISIBLE, a.binding.ivRefresh.visibility)
        val hint = shadowOf(app).latestPopupWindow
        // The refresh hint popup appears with the empty state; tapping it stores
        // is_seen_refresh_hint.
        assertTrue(hint.isShowing)
        hint.contentView.performClick()
        assertTrue(PrefsHolder.prefs!!.getBoolean("is_seen_refresh_hint", false))
        val shared = TestMedia.video(java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Shared"), "new.mp4")
        TestMedia.index(shared)
        click(a.binding.ivRefresh)
        val ask = shadowOf(a).lastRequestedPermission
        // Every requested permission except READ_MEDIA_VIDEO is granted.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
            IntArray(ask.requestedPermissions.size) { if (ask.requestedPermissions[it] == Manifest.permission.READ_MEDIA_VIDEO) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED })
        waitFor("refreshed") { a.getImageFragment()?.adapter?.currentList?.isNotEmpty() == true }
        // After the refresh, the new video is listed and its DCIM/Shared folder appears under the
        // name Shared.
        assertEquals(listOf("new.mp4"), a.all().names())
        assertEquals(listOf("Shared"), (a.folders().binding!!.rvFolder.adapter as MediaGroupAdapter).currentList.map { (it as Map.Entry<*, *>).key })
        screen!!.destroy()
        screen = Robolectric.buildActivity(PickerActivity::class.java).setup()
        idle(1000)
        // The latest popup is still the first hint, so the reopened picker showed no new one once
        // the hint had been seen.
        assertEquals(hint, shadowOf(app).latestPopupWindow)
    }

    @Test
    fun aMediaWhoseIndexHasNoDurationIsProbed() { // pre-Android 10 audio rows have no DURATION column (-1)
        val tone = TestMedia.audio(RuntimeEnvironment.getApplication().filesDir, "t.mp3", 3)
        var got: Pair<Boolean, Float>? = null
        // A length of -1 forces a probe; the callback reports whether the file was probed and the
        // seconds found, here 3 within 0.1.
        MainScope().launch { MediaUtils.reportDuration(tone.path to -1L) { probed, s -> got = probed to s } }
        waitFor("probed") { got != null }
        assertTrue(got!!.first)
        assertEquals(3f, got!!.second, 0.1f)
    }
}
