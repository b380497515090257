/*
 * Drives the Home screen. The first test walks the media permission flow through two denials and
 * the app settings page. It then checks that each tool tile opens the picker with its Process set
 * in AppState, that My Creation and Settings open their screens, and that leaving takes two back
 * presses. The second test launches the app with a two-video share and follows each started
 * activity through Home and the picker to Compress, with both videos queued.
 */
package com.video.compress.and.convert

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.job.AppState
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun freshUser() = AppRun.fresh().also {
        // commit writes synchronously, so the locale and the onboarding flag are stored before
        // Home is built.
        prefs.PrefsHolder.prefs!!.edit().putString("locale", "en").putBoolean("is_seen_onboarding", true).commit()
    }

    /** Taps [tile] on Home and returns the screen it opens, with the process it set. */
    private fun open(home: HomeActivity, tile: View): Pair<Class<*>, Process> {
        AppRun.tap(tile)
        var started: Intent? = null
        // Idles until some activity start is recorded and keeps that intent. AppState.process is
        // read afterwards, once the tile has set it.
        AppRun.idleUntil { shadowOf(home).nextStartedActivity?.also { started = it } != null }
        return Class.forName(started!!.component!!.className) to AppState.process
    }

    @Test
    fun everyToolTileReachesItsPickerAfterThePermissionAndMyCreationSettingsAndBackTwiceExit() {
        freshUser()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val b = home.binding
        AppRun.tap(b.clCompress) // denied twice: the dialog asks again, then sends the user to the app's settings page
        // When askAgain is true, the rationale can be shown and the dialog's positive button
        // requests the permissions again. When it is false, the button opens the app settings page
        // instead, so no new request is recorded.
        for (askAgain in listOf(true, false)) {
            val ask = shadowOf(home).lastRequestedPermission
            ask.requestedPermissions.forEach { shadowOf(home.packageManager).setShouldShowRequestPermissionRationale(it, askAgain) }
            // Every requested permission is answered as denied.
            home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            AppRun.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            assertEquals(askAgain, shadowOf(home).lastRequestedPermission !== ask)
        }
        // Reads the for-result starts until the app details settings intent appears;
        // generateSequence stops at null, and first throws if that intent never came.
        val settingsPage = generateSequence { shadowOf(home).nextStartedActivityForResult?.intent }
            .first { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        while (shadowOf(home).nextStartedActivity != null) Unit // the system's permission and settings screens
        shadowOf(AppRun.app).grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES)
        // On the return from settings, even a cancelled one, the permissions granted just above
        // let Home go on to the picker.
        shadowOf(home).receiveResult(settingsPage, Activity.RESULT_CANCELED, null)
        var started: Intent? = null
        AppRun.idleUntil { shadowOf(home).nextStartedActivity?.also { started = it } != null }
        assertEquals(PickerActivity::class.java.name, started!!.component!!.className)

        for ((tile, process) in listOf(b.clCompress to Process.Compress, b.clConvert to Process.Convert, b.rlCrop to Process.Crop,
                b.rlTrim to Process.Trim, b.rlFlipRotate to Process.FlipRotate, b.clVideoToAudio to Process.ToAudio,
                b.clConvertAudio to Process.Audio, b.rlVideoToGif to Process.ToGif, b.rlGifToVideo to Process.Gif))
            // open pairs the started class with AppState.process, so each tile must both open the
            // picker and set its own Process.
            assertEquals(PickerActivity::class.java to process, open(home, tile))
        assertEquals(CreationActivity::class.java, open(home, b.llMyCreation).first)
        assertEquals(SettingActivity::class.java, open(home, b.llSettings).first)
        // Answers the Settings start so that Home receives that screen's result.
        shadowOf(home).receiveResult(Intent(home, SettingActivity::class.java), Activity.RESULT_OK, null)

        home.onBackPressedDispatcher.onBackPressed()
        // The first back press only shows the toast; the second one finishes Home.
        assertEquals(home.getString(R.string.tap_back_again), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun twoVideosSharedToTheAppAreQueuedAndOpenCompress() {
        freshUser()
        shadowOf(AppRun.app).grantPermissions(READ_MEDIA_VIDEO)
        TestMedia.installMediaStore() // a gallery app shares the media index's content uris
        val videos = listOf("a.mp4", "b.mp4").map { TestMedia.video(File(Environment.getExternalStorageDirectory(), "Movies"), it) }
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/mp4")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(videos.map { TestMedia.index(it) }))
        // launch starts the app with the share intent, and each next takes the activity its
        // argument started, so the chain runs Home, then the picker, then Compress.
        val home = AppRun.next(AppRun.launch(share))
        val picker = AppRun.next(home)
        assertEquals(AppRun.app.getString(R.string.files_added, 2), ShadowToast.getTextOfLatestToast())
        val compress = AppRun.next(picker)
        assertEquals(CompressActivity::class.java, compress.javaClass)
        // The set comparison ignores order, and the size check rules out a video queued twice.
        assertEquals(videos.map { it.path }.toSet(), AppState.taskQueue.map { it.path }.toSet())
        assertEquals(2, AppState.taskQueue.size)
    }
}
