package com.video.compress.and.convert.service

import messaging.BundleParcelable
import app.image.UiUtils
import app.tasks.ComponentCallback
import core.ContextCompat
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.HomeActivity
import java.net.URL
import params.DismissListener
import collection.DelayedRunnable
import notifications.BigTextStyle
import notifications.BigPictureStyle
import notifications.ThumbnailJob
import setup.ChannelSetup
import channels.DeleteCompleteCallback

/**
 * Posts one system notification for each incoming message. The token passed to onNewToken is not
 * stored or sent anywhere.
 */
class CloudMessaging : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: BundleParcelable) {
        val bundle = remoteMessage.bundle

        // Check notification permission for Android 13+
        if (UiUtils.isAtLeastTiramisu() &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without POST_NOTIFICATIONS on Android 13+, the message is dropped before any parsing
            // or image download.
            return
        }

        // Get or create notification from bundle
        val remoteNotification = remoteMessage.notification ?: run {
            // A message with no notification part is used only when DismissListener.isNotification
            // accepts its bundle. The built notification is then stored on the message.
            if (!DismissListener.isNotification(bundle)) return
            ComponentCallback(DismissListener(bundle)).also { remoteMessage.notification = it }
        }

        // Initialize data payload if not already set
        if (remoteMessage.data == null) {
            val dataPayload = DelayedRunnable(0)
            // Only String values are copied. Keys starting with "google." or "gcm.", and the keys
            // from, message_type and collapse_key, are left out, so the data holds only custom
            // payload keys.
            bundle.keySet().forEach { key ->
                if (bundle[key] is String && !key.startsWith("google.") &&
                    !key.startsWith("gcm.") && key !in listOf("from", "message_type", "collapse_key")
                ) {
                    dataPayload[key] = bundle[key] as String
                }
            }
            remoteMessage.data = dataPayload
        }

        val messageData = remoteMessage.data!!
        val body = remoteNotification.body
        val imageUrl = remoteNotification.imageUrl
        val imageUri = if (imageUrl != null) Uri.parse(imageUrl) else null
        val channelId = getString(R.string.app_name)

        // Build deep link intent
        val homeIntent = Intent(this, HomeActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            if (messageData.containsKey("screen")) {
                // The "screen" value travels to HomeActivity under the extra key "CloudMessaging".
                putExtra("CloudMessaging", messageData["screen"] as String?)
            }
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }

        // Create pending intent with appropriate flags
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ requires an explicit mutability flag. With request code 0 and
            // FLAG_UPDATE_CURRENT, all these notifications share one PendingIntent, so the newest
            // extras replace those of earlier notifications.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, homeIntent, pendingFlags)

        // Download notification image if provided
        val largeImage: Bitmap? = if (imageUri != null && imageUri.path != "") {
            try {
                val input = URL(imageUri.toString()).openConnection().getInputStream()
                BitmapFactory.decodeStream(input)
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }

        // Build notification style
        val notificationStyle = if (largeImage != null) {
            BigPictureStyle().apply {
                picture = IconCompat.createWithBitmap(largeImage)
                summaryText = ThumbnailJob.limitLength(body)
                summaryTextSet = true
            }
        } else {
            BigTextStyle().apply {
                bigText = ThumbnailJob.limitLength(body)
            }
        }

        // Build notification
        val notificationBuilder = ThumbnailJob(this, channelId).apply {
            setFlag(Notification.FLAG_AUTO_CANCEL, true)
            contentIntent = pendingIntent
            this.notification.icon = R.drawable.notification
            contentText = ThumbnailJob.limitLength(body)
            setStyle(notificationStyle)
            this.notification.defaults = Notification.DEFAULT_SOUND
            contentTitle = ThumbnailJob.limitLength(
                remoteNotification.title.toString()
            )
            color = this@CloudMessaging.getColor(R.color.primary)
            this.notification.vibrate = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Create notification channel for Android O+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(channelId) == null
        ) {
            ChannelSetup.prepare()
            val channel = DeleteCompleteCallback.createChannel(channelId)
            DeleteCompleteCallback.configureChannel(channel)
            DeleteCompleteCallback.finalizeChannel(channel)
            notificationManager.createNotificationChannel(channel)
        }

        // Send notification
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }
}
