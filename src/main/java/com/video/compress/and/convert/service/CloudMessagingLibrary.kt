/*
 * Library code that R8 merged into CloudMessaging; it needs classes no registry serves, so it
 * stays out of the build. The first part is firebase-messaging's RemoteMessage.getNotification()
 * as inlined (NotificationParams = DismissListener, RemoteMessage.Notification = ComponentCallback),
 * the second the API-26 outlines of NotificationChannel(id, name, importance) and its setters.
 * CloudMessaging now calls remoteMessage.notification and NotificationChannel(...) instead.
 */
package com.video.compress.and.convert.service

import android.app.NotificationManager
import android.os.Bundle
import app.tasks.ComponentCallback
import channels.DeleteCompleteCallback
import messaging.BundleParcelable
import params.DismissListener
import setup.ChannelSetup

object CloudMessagingLibrary {
    fun notificationOf(remoteMessage: BundleParcelable, bundle: Bundle) {
            if (!DismissListener.isNotification(bundle)) return
            ComponentCallback(DismissListener(bundle)).also { remoteMessage.notification = it }
    }

    fun createChannel(notificationManager: NotificationManager, channelId: String) {
            ChannelSetup.prepare()
            val channel = DeleteCompleteCallback.createChannel(channelId)
            DeleteCompleteCallback.configureChannel(channel)
            DeleteCompleteCallback.finalizeChannel(channel)
            notificationManager.createNotificationChannel(channel)
    }
}
