package com.video.compress.and.convert.service

import com.google.firebase.messaging.RemoteMessage
import app.image.UiUtils
import androidx.core.content.ContextCompat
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
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import android.app.NotificationChannel
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.BigTextStyle

/**
 * Posts one system notification for each incoming message. The token passed to onNewToken is not
 * stored or sent anywhere.
 */
class CloudMessaging : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val bundle = remoteMessage.toIntent().extras ?: return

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
            // RemoteMessage.getNotification() does that itself, so null here means no notification.
            return
        }

        // Initialize data payload if not already set
        // (getData() already parses the bundle this way, so this only runs if it ever returns null)
        if (remoteMessage.data == null) {
            val dataPayload = ArrayMap<String, String>(0)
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
            remoteMessage.data.putAll(dataPayload)
        }

        val messageData = remoteMessage.data!!
        val body = remoteNotification.body
        val imageUrl = remoteNotification.imageUrl
        val imageUri = if (imageUrl != null) Uri.parse(imageUrl.toString()) else null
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
            // Android 12+ requires an explicit mutability flag.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Each notification gets its own request code (its id), so each keeps its own "screen".
        val notificationId = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(this, notificationId, homeIntent, pendingFlags)

        // Download notification image if provided
        val largeImage: Bitmap? = if (imageUri != null && imageUri.path != "") {
            try {
                URL(imageUri.toString()).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }

        // Build notification style
        val notificationStyle = if (largeImage != null) {
            // also, not apply: a Style's own apply(builder) member would take the lambda.
            BigPictureStyle().also {
                it.bigPicture(largeImage)
                it.setSummaryText(body)
            }
        } else {
            BigTextStyle().also {
                it.bigText(body)
            }
        }

        // Build notification
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setSmallIcon(R.drawable.notification)
            setContentText(body)
            setStyle(notificationStyle)
            setDefaults(Notification.DEFAULT_SOUND)
            setContentTitle(
                remoteNotification.title.toString()
            )
            setColor(this@CloudMessaging.getColor(R.color.primary))
            setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Create notification channel for Android O+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(channelId) == null
        ) {
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }

        // Send notification
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
