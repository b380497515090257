/*
 * Runs media jobs as a foreground service with a progress notification. onCreate checks
 * notification permission, creates a progress channel and a completion channel, builds the ongoing
 * notification, enters the foreground and creates the output folders. onStartCommand resets the
 * AppState counters, prepares current and the media scanner, registers the FFmpeg statistics
 * callback and launches SuspendAction on the IO scope. processTasks runs the last task through
 * FFmpeg and publishes it through current and postState, then hands the session to
 * FinishTaskCoroutine on the main thread. scanNext scans pending outputs one at a time and stops
 * the service when none remain, after which onDestroy tears everything down.
 */
package com.video.compress.and.convert.service

import app.job.AppState
import app.job.SuspendAction
import app.media.MediaUtils
import app.tasks.ScreenCallback
import app.image.UiUtils
import androidx.lifecycle.MutableLiveData
import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.app.NotificationChannel
import android.app.NotificationManager
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.google.gson.Gson
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.ProgressActivity
import androidx.core.content.ContextCompat
import media.service.FinishTaskCoroutine
import media.service.MediaScanClient
import media.service.ProgressStep
import com.arthenica.ffmpegkit.FFmpegSession
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaService : Service() {
    /**
     * The same id is used by startForeground, by every updateProgress notify and by the cancel in
     * onDestroy, so each update replaces the foreground notification.
     */
    val notificationId = 100
    /**
     * Used as the id of the progress channel; the name users see comes from R.string.ongoing.
     */
    val channelName = "Video Compressor - Converter"
    val completedChannelId = "Process Completed"

    /**
     * Set in processTasks, read by updateProgress for the title and text, and cleared in
     * onDestroy.
     */
    var task: Task? = null
    /**
     * fileType and completed are set only in processTasks; a non-zero updateProgress call before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var fileType: String
    lateinit var completed: String
    var mediaScanner: MediaScannerConnection? = null
    /**
     * Consumed from the end by scanNext, one file per call.
     */
    val pendingFiles = arrayListOf<String>()
    var notificationHelper: NotificationManagerCompat? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Computed once in onCreate and always true below Android 13; updateProgress posts
     * notifications only when it is true.
     */
    var permissionGranted = false

    /**
     * The scope has its own Job, so scope.cancel in onDestroy cancels all work launched from
     * onStartCommand.
     */
    val scope = CoroutineScope(Dispatchers.IO + Job())

    var totalWork: Long = 0

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        permissionGranted = !UiUtils.isAtLeastTiramisu() ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

        if (notificationHelper == null) {
            notificationHelper = NotificationManagerCompat.from(this)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each channel is created only when the lookup returns null, so a second onCreate does
            // not create it again.
            var channel = notificationHelper!!.getNotificationChannel(channelName)
            if (channel == null) {
                val c = NotificationChannel(channelName, getString(R.string.ongoing), NotificationManager.IMPORTANCE_DEFAULT)
                c.description = getString(R.string.progress_notify_desc)
                // A single zero vibration and no sound keep the frequent progress updates silent.
                c.vibrationPattern = longArrayOf(0L)
                c.setSound(null, null)
                notificationHelper!!.createNotificationChannel(c)
            }
            channel = notificationHelper!!.getNotificationChannel(completedChannelId)
            if (channel == null) {
                val c = NotificationChannel(completedChannelId, getString(R.string.success), NotificationManager.IMPORTANCE_DEFAULT)
                c.description = getString(R.string.msg_complete)
                notificationHelper!!.createNotificationChannel(c)
            }
        }

        // foregroundOk stays false if building the notification throws, and then startForeground
        // is skipped.
        var foregroundOk = false
        var typedForeground = false
        try {
            val largeIcon: Bitmap? = try {
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            } catch (_: Exception) {
                null
            }

            val intent = Intent(this, ProgressActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("notification", true)
            }
            // Request code 0 and FLAG_IMMUTABLE give every instance the same fixed intent, which
            // carries only the "notification" extra.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder = NotificationCompat.Builder(this@MediaService, channelName).apply {
                setContentIntent(pendingIntent)
                setSmallIcon(R.drawable.notification)
                setOngoing(true)
                setContentTitle(getString(R.string.appname))
                // Indeterminate until updateProgress sets a real percentage.
                setProgress(100, 0, true)
                setContentText(getString(R.string.starting_wait))
            }
            if (largeIcon != null) {
                notificationBuilder!!.setLargeIcon(largeIcon)
            }
            typedForeground = UiUtils.hasForegroundServiceTypes()

            foregroundOk = true
        } catch (e: Exception) {
            // A failure here marks the app as not running, and the service then continues without
            // entering the foreground.
            AppState.isRunning = false
        }
        if (foregroundOk) {
            try {
                if (typedForeground) {
                    val notification = notificationBuilder!!.build()
                    // Android 14 gets data sync only, other versions data sync | media processing (0x2000)
                    val serviceType = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    } else {
                        8193
                    }
                    // Both typed branches make the same call; below Android 10 the type is dropped
                    // and plain startForeground is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ServiceCompat.startForeground(
                            this,
                            notificationId,
                            notification,
                            serviceType
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ServiceCompat.startForeground(
                            this,
                            notificationId,
                            notification,
                            serviceType
                        )
                    } else {
                        startForeground(notificationId, notification)
                    }
                } else {
                    startForeground(notificationId, notificationBuilder!!.build())
                }

                // Set only after startForeground returned without throwing.
                AppState.isRunning = true
            } catch (e: Exception) {
                AppState.isRunning = false
            }
        }

        val outDir = MediaUtils.getOutputDir()
        if (!outDir.exists()) {
            outDir.mkdirs()
        }

        // The music and picture folders are created only on Android 10 and newer; below that the
        // values are null and nothing is created.
        val musicDir = if (UiUtils.isAtLeastQ()) {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "Video Compressor - Converter"
            )
        } else {
            null
        }
        if (musicDir != null && !musicDir.exists()) {
            musicDir.mkdirs()
        }

        val gifDir = if (UiUtils.isAtLeastQ()) {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Video Compressor - Converter"
            )
        } else {
            null
        }
        if (gifDir != null && !gifDir.exists()) {
            gifDir.mkdirs()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The counters are reset on every start command, not only on the first.
        AppState.taskCount = 0
        AppState.finishedCount = 0
        AppState.errorCount = 0
        // current is created once and reused, so observers keep the same LiveData across starts.
        if (current == null) {
            current = MutableLiveData()
        }
        if (mediaScanner == null) {
            mediaScanner = MediaScannerConnection(
                this@MediaService, MediaScanClient(this@MediaService)
            )
        }

        // Replaced on every start, so FFmpegKitConfig's statistics callback always refers to the
        // current service instance.
        FFmpegKitConfig.enableStatisticsCallback(ScreenCallback(this@MediaService, 7))

        // START_NOT_STICKY: the system does not recreate the service after killing it.
        scope.launch(block = SuspendAction(this@MediaService, null, 1))
        return START_NOT_STICKY
    }

    // Runs the last task of the list after a delay, then hands the session to the main thread.
    suspend fun processTasks(tasks: ArrayList<Task>, delayMillis: Long) {
        // Holds the session so it can be passed to FinishTaskCoroutine; its element stays null
        // when tasks is empty.
        val session = Ref.ObjectRef<FFmpegSession>()
        delay(delayMillis)
        AppState.progress = 0
        AppState.taskCount = tasks.size
        withContext(Dispatchers.IO) {
            if (tasks.isNotEmpty()) {
                // task is set before updateProgress(0) so that call takes the zero branch, which
                // reads task but not fileType or completed, which are not set yet on the first
                // run.
                task = tasks[tasks.size - 1]
                updateProgress(0)
                completed = getString(task!!.type.ed)
                val runningTask = task!!
                // Trim uses the difference between the parsed times in cmd[3] and cmd[1], Gif uses
                // media.size divided by 200 with integer division, and every other type uses the
                // media duration.
                totalWork = when (runningTask.type) {
                    Process.Trim -> MediaUtils.parseDurationMs(runningTask.cmd[3]) - MediaUtils.parseDurationMs(runningTask.cmd[1])
                    Process.Gif -> runningTask.media.size / 200
                    else -> runningTask.media.duration
                }
                // Relies on onStartCommand having created current; it throws if current is still
                // null.
                MediaService.current!!.postValue(task)
                postState(ProgressStep.Update)
                val output = task!!.getOutput()
                // The label comes from the output path: audio first, then a "gif" extension in any
                // case, otherwise video. For example, "out.GIF" gives R.string.gif.
                val typeRes = if (MediaUtils.isAudioFile(output)) {
                    R.string.audio
                } else if (MediaUtils.getExtension(output).lowercase(Locale.ROOT) == "gif") {
                    R.string.gif
                } else {
                    R.string.video
                }
                fileType = getString(typeRes)
                // the serialized command is not used
                Gson().toJson(task!!.cmd)
                // ffmpegExecute runs the session synchronously, so this IO thread blocks until
                // FFmpeg finishes.
                val ffmpegSession = FFmpegSession.create(task!!.cmd)
                FFmpegKitConfig.ffmpegExecute(ffmpegSession)
                session.element = ffmpegSession
            }
        }
        // FinishTaskCoroutine runs as the block on the main thread with the task list and the
        // session reference.
        withContext(Dispatchers.Main, FinishTaskCoroutine(null, this, tasks, session))
    }

    fun updateProgress(progress: Int) {
        // AppState.progress is stored even when no notification builder exists.
        AppState.progress = progress
        if (notificationBuilder != null) {
            postState(ProgressStep.Update)

            val builder = notificationBuilder!!
            // At 0 with a task, the bar is indeterminate and the title and text show the media
            // name and the task type's ing string.
            if (progress == 0 && task != null) {
                builder.setProgress(100, 0, true)
                builder.setContentTitle(task!!.media.name)
                builder.setContentText(getString(task!!.type.ing))
                if (permissionGranted) {
                    notificationHelper?.notify(notificationId, builder.build())
                }
            } else {
                // For example, progress 45 gives a bar at 45 of 100 and text from step_title
                // formatted with 45, followed by " $fileType $completed".
                builder.setProgress(100, progress, false)
                builder.setContentText(
                    getString(
                        R.string.step_title,
                        progress
                    ) + " $fileType $completed"
                )
                if (permissionGranted) {
                    notificationHelper?.notify(notificationId, builder.build())
                }
            }
        }
    }

    override fun onDestroy() {
        AppState.isRunning = false
        if (mediaScanner != null) {
            mediaScanner?.disconnect()
        }
        mediaScanner = null
        // Removes the foreground or progress notification posted under notificationId.
        notificationHelper?.let { it.cancel(null, notificationId) }
        notificationHelper = null
        // The running sessions are cancelled and FFmpegKitConfig's session history is cleared
        // before the scope is cancelled.
        FFmpegKit.cancel()
        FFmpegKitConfig.clearSessions()
        scope.cancel()
        current?.let {
            // current is cleared only while it has no active observers. Otherwise it outlives this
            // instance.
            if (!it.hasActiveObservers()) {
                current = null
            }
        }
        // Cleared last, so a later updateProgress(0) call skips the task branch.
        task = null
        super.onDestroy()
    }

    override fun onTimeout(startId: Int) {
        // Observers are told to stop before the service stops itself.
        postState(ProgressStep.Stop)
        stopSelf()
        super.onTimeout(startId)
    }

    /** The dataSync and mediaProcessing time limits (Android 15) end here; the service stops the same way. */
    override fun onTimeout(startId: Int, fgsType: Int) {
        postState(ProgressStep.Stop)
        stopSelf()
    }

    companion object {
        var current: MutableLiveData<Task>? = null

        /**
         * Returns null without posting when AppState.stateData is null; otherwise it posts
         * e.value.
         */
        @JvmStatic
        fun postState(e: ProgressStep): Unit? = AppState.stateData?.postValue(e.value)

        // Scans the next pending output file, or stops the service when none are left.
        @JvmStatic
        fun scanNext(service: MediaService) {
            val files = service.pendingFiles
            if (files.isNotEmpty()) {
                // Files are scanned from the end of the list, so the most recently added file goes
                // first. Each file is typed "audio/", "image/" (a gif) or "video/" plus its extension.
                val scanPath = files.removeAt(files.size - 1)
                // The extension is appended as returned by getExtension, so "clip.mp4" (not audio)
                // gives "video/mp4".
                val mimeType = (if (MediaUtils.isAudioFile(scanPath)) "audio/" else if (MediaUtils.getExtension(scanPath).lowercase(Locale.ROOT) == "gif") "image/" else "video/") + MediaUtils.getExtension(scanPath)
                // Returns after one file; the service stops only when scanNext is called with the
                // list empty.
                service.mediaScanner?.scanFile(scanPath, mimeType)
                return
            }
            // Stop is posted before stopSelf, so observers see the end before onDestroy clears
            // current.
            postState(ProgressStep.Stop)
            service.stopSelf()
        }
    }
}
