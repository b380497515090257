/*
 * Checks that each push message handled by the CloudMessaging service posts a notification, and
 * that tapping it leads through HomeActivity to the picker of the matching tool. The message
 * helper builds a RemoteMessage from a Bundle of notification keys plus a custom "screen" key. The
 * test sends three messages, and only the third carries a local PNG as its image. It then reads
 * the posted notifications in post-time order and fires each one's content intent. Every activity
 * start is taken from the shadow as soon as it is recorded, so one tap's start is never mistaken
 * for the next one's.
 */
package com.video.compress.and.convert

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import app.job.AppState
import com.google.firebase.messaging.RemoteMessage
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.service.CloudMessaging
import com.video.compress.and.convert.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * The title is "New: " followed by the screen key, so each notification can be matched back to
     * its message. The image key is added only when an image is given, which makes that message
     * the only one that can use a big-picture layout.
     */
    private fun message(screen: String, image: String? = null) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1"); putString("gcm.n.title", "New: $screen"); putString("gcm.n.body", "Try it"); putString("screen", screen)
        image?.let { putString("gcm.n.image", it) }
    })

    @Test
    fun eachPushMessageNotifiesAndItsTapOpensHomeAndThenThePickerOfItsTool() {
        AppRun.fresh()
        // Notification and media-read permissions are granted before any message arrives, so
        // neither posting nor the later picker launch starts without them.
        shadowOf(AppRun.app).grantPermissions(POST_NOTIFICATIONS, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES)
        // Writes a 64x32 PNG into filesDir. Its file: URI becomes the image of the third message,
        // which is why only notes[2] is expected to use BigPictureStyle.
        val image = File(AppRun.app.filesDir, "push.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val service = Robolectric.buildService(CloudMessaging::class.java).create().get()
        // Each pair is the screen key sent in the message and the Process that AppState.process
        // must hold once the picker for that message has started.
        val sent = listOf("trim" to Process.Trim, "convert_audio" to Process.Audio, "gif_to_video" to Process.Gif)
        sent.forEachIndexed { i, (screen, _) ->
            service.onMessageReceived(message(screen, if (i == 2) image.toURI().toString() else null))
            // Idling the main looper for 10 ms runs work the service queued and moves the
            // Robolectric clock forward. Each notification therefore gets a later `when`, and
            // sorting by it restores the send order.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        val notes = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java)).allNotifications.sortedBy { it.`when` }
        assertEquals(sent.map { "New: ${it.first}" }, notes.map { it.extras.getString(Notification.EXTRA_TITLE) })
        assertEquals(Notification.BigPictureStyle::class.java.name, notes[2].extras.getString(Notification.EXTRA_TEMPLATE))

        for ((note, expected) in notes.zip(sent)) {
            note.contentIntent.send()
            val tap = shadowOf(AppRun.app).nextStartedActivity
            // The tap must open HomeActivity and pass the screen key under the extra named
            // "CloudMessaging". That intent is then used to build HomeActivity, so the home screen
            // receives exactly what the tap delivered.
            assertEquals(HomeActivity::class.java.name to expected.first, tap.component!!.className to tap.getStringExtra("CloudMessaging"))
            val home = Robolectric.buildActivity(HomeActivity::class.java, tap).setup().get()
            // Waits until the home screen has started another activity, which it may do after
            // setup returns, before that start is consumed.
            AppRun.idleUntil { shadowOf(home).peekNextStartedActivity() != null }
            assertEquals(PickerActivity::class.java.name to expected.second, shadowOf(home).nextStartedActivity.component!!.className to AppState.process)
        }
    }
}
