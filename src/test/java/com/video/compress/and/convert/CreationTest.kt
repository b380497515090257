/*
 * Drives the My Creation screen end to end. Three output files are created and indexed, and the
 * video is recorded as the result of a Compress run before the screen opens with AppState.process
 * set to Creation. The test checks the list order and that a plain row and the recorded row open
 * different screens. It then checks that deleting two selected rows waits for the system's delete
 * confirmation, after which the list and the disk keep only the third file. AppState.taskQueue
 * holds the selection that the assertions read.
 */
package com.video.compress.and.convert

import android.app.Activity
import android.os.Environment
import android.view.View
import app.job.AppState
import app.media.MediaUtils
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.PlayActivity
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import com.video.compress.and.convert.model.Task
import app.task.CacheRecord
import kotlinx.coroutines.runBlocking
import host.media.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp") // room for the three rows
class CreationTest {
    /** Three outputs of earlier runs in the app's video, picture and music folders, indexed by the media scan. */
    private fun threeOutputs(): List<File> {
        AppRun.fresh(); TestMedia.installMediaStore()
        val folder = "Video Compressor - Converter"
        // Each file gets an index value one higher than the one before it (video, then GIF, then
        // audio), and the order asserted below is the reverse of this.
        return listOf(
            TestMedia.video(MediaUtils.getOutputDir(), "small.mp4"),
            TestMedia.gif(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder), "clip.gif"),
            TestMedia.audio(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), folder), "tone.mp3"),
        ).onEachIndexed { i, f -> TestMedia.index(f, 1_700_000_000L + i) }
    }

    @Test
    fun myCreationListsThreePlaysOneAndDeletesTwoAfterTheSystemConfirmation() {
        val files = threeOutputs()
        val video = files[0] // recorded by its run: a tap opens its results
        // Stores a cache record for a Compress task whose command holds only this video's path, so
        // this row is the one whose tap opens the results screen below.
        runBlocking { CacheRecord(Task(arrayOf(video.path), Media(9, MediaType.VIDEO, "in.mp4", "/in.mp4", 1, 1, 1, 1, 0, 0, 0, ""), Process.Compress), null, 0).invoke(this) }
        AppState.process = Process.Creation // as the My Creation tile on Home sets it
        val screen = Robolectric.buildActivity(CreationActivity::class.java).setup().get()
        val list = screen.binding.rvCreation
        // Waits for the view holder at position 2 rather than for the item count, because the
        // later taps need the third row to be bound.
        AppRun.idleUntil { list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("tone.mp3", "clip.gif", "small.mp4"), screen.mediaItems.map { it.name }) // newest first

        // Row 0 is tone.mp3, which no run recorded, so its tap starts the player with that file's
        // path.
        AppRun.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, play.component!!.className)
        assertEquals(screen.mediaItems[0].path, play.getStringExtra("path"))

        AppRun.tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        val results = shadowOf(screen).nextStartedActivity
        assertEquals(OutputActivity::class.java.name, results.component!!.className)
        // -1 is only the fallback for a missing extra, so this also checks that the position was
        // sent.
        assertEquals(0, results.getIntExtra("pos", -1))

        AppRun.tap(screen.binding.animDelete) // first press: select mode
        assertEquals(View.VISIBLE, screen.binding.animSelect.visibility)
        AppRun.tap(screen.binding.animSelect) // select all, then none
        // Select all puts all three items into AppState.taskQueue, and the next tap on the same
        // view clears them again.
        assertEquals(3, AppState.taskQueue.size)
        AppRun.idleUntil { !screen.binding.animSelect.isAnimating }
        AppRun.tap(screen.binding.animSelect)
        assertEquals(0, AppState.taskQueue.size)
        AppRun.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        AppRun.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        // Rows 0 and 1 were just selected, so row 2 is the one expected to survive the delete.
        val kept = screen.mediaItems[2].path
        assertEquals(2, AppState.taskQueue.size)
        AppRun.tap(screen.binding.animDelete)
        // With items selected, the second delete press asks for the system's confirmation through
        // an intent sender; its request code is kept to answer it below.
        val request = shadowOf(screen).lastIntentSenderRequest
        val confirm = shadowOf(screen).nextStartedActivity
        assertEquals(2, MediaStoreProvider.confirmDelete(screen, confirm)) // the user answers yes
        // Answering RESULT_OK under the request's code is what lets the screen reload and drop the
        // two deleted rows.
        shadowOf(screen).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        AppRun.idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(kept), files.filter { it.exists() }.map { it.path })
        assertEquals(kept, screen.mediaItems.single().path)
    }
}
