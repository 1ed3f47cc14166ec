/*
 * Receives Firebase Cloud Messaging pushes and turns each one that carries a notification payload
 * into a local notification that opens MainActivity when tapped. onMessageReceived extracts the
 * title and body, and showNotification builds the tap intent, creates the channel on Android 8.0
 * and later, then posts the notification. The notification ID is fixed, so a newer push replaces
 * an earlier one still showing rather than stacking beside it.
 */
package com.garrimex.wallpaper.liveWallpaper.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garrimex.wallpaper.liveWallpaper.MainActivity
import com.garrimex.wallpaper.liveWallpaper.R

class FCMServices: FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("check","check")

        // A data-only message has nothing to show; a missing title or body is shown as empty text.
        val notification = message.notification ?: return
        val title: String = notification.title.orEmpty()
        val text: String = notification.body.orEmpty()
        showNotification(title, text)
    }

    /**
     * Token refreshes only reach the superclass; the token is not stored or sent anywhere here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun showNotification(title: String, message: String) {
        val intent = Intent(this, MainActivity::class.java)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and
        // FLAG_UPDATE_CURRENT lets the fixed request code keep reusing one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(this, 2023, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val channelID = resources.getString(R.string.channel_id)
        val builder = NotificationCompat.Builder(this, channelID)
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; below that NotificationCompat ignores the builder's
        // channel ID. Creating a channel whose ID already exists does not raise its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = resources.getString(R.string.channel_id)
            val notificationChannel = NotificationChannel(
                channelID, channelName, NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        notificationManager.notify(2023, builder.build())
    }

}
