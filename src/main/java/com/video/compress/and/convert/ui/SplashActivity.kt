/*
 * Runs the launch screen: it installs the system splash, plays one of two Lottie animations chosen
 * at random, and passes a callback to AdsManager.loadCoreAd. handleIntent gathers video URIs from
 * share or view intents into AppState.sharedUris and logs how many arrived. scheduleNavigation
 * posts a DispatchTask on the main looper, at once when online or after a random wait. initData
 * only finishes the activity.
 */
package com.video.compress.and.convert.ui

import app.ui.binding.SplashBindingInflater
import app.ads.AdsManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.job.AppState
import app.job.CallbackAction
import app.image.BindingActivity
import core.tintSecondary
import app.databinding.SplashBinding
import app.review.UpdateDialog
import prefs.PrefsHolder
import app.media.DispatchTask
import java.util.Locale

@SuppressLint("CustomSplashScreen")
class SplashActivity : BindingActivity<SplashBinding>(
    SplashBindingInflater
) {
    var updateDialog: UpdateDialog? = null

    /**
     * This resets "cmd" to "[]" on every splash launch, before onCreate. apply() writes
     * asynchronously.
     * Not while MediaService runs a batch: its remaining tasks are read back from "cmd".
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        PrefsHolder.prefs?.takeIf { !AppState.isRunning }?.let { prefs ->
            val editor = prefs.edit()
            editor.putString("cmd", "[]")
            editor.apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the AndroidX splash screen to
        // take effect.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        updateDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.onDestroy()
    }

    override fun initViews() {
        // Lowercasing with Locale.ROOT keeps the match independent of the device locale.
        AppState.isOnePlus = Build.MANUFACTURER.lowercase(Locale.ROOT).contains("oneplus")
        // (0..1).random() returns 0 or 1, so each animation is picked about half the time.
        val animation = if ((0..1).random() == 0) {
            binding!!.lottieFirst
        } else {
            binding!!.lottieSecond
        }
        animation.playAnimation()
        // Animates the chosen view's alpha up to fully opaque.
        animation.animate().alpha(1f).start()
        tintSecondary(binding!!.ivCC)

        AdsManager.loadCoreAd(CallbackAction(2, this, animation))
    }

    override fun initData() {
        finish()
    }

    fun handleIntent(){
        val intent = intent
        // This return comes before the clear, so an intent without a type leaves URIs from an
        // earlier share in place.
        if (intent == null || intent.type == null) return
        val videos = AppState.sharedUris
        // Cleared before filling, so only this intent's URIs are kept; a non-video type or any
        // other action leaves the list empty.
        videos.clear()
        val mimeType = intent.type ?: return
        if (mimeType.startsWith("video")) {
            when (intent.action) {
                Intent.ACTION_SEND -> {
                    // IntentCompat reads the typed parcelable extra across API levels.
                    val uri = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                    if (uri != null) {
                        videos.add(uri)
                    } else {
                        return
                    }
                }

                Intent.ACTION_VIEW -> {
                    val uri = intent.data
                    if (uri != null) {
                        videos.add(uri)
                    } else {
                        return
                    }
                }

                Intent.ACTION_SEND_MULTIPLE -> {
                    val multiple = IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                    if (multiple != null) {
                        videos.addAll(multiple)
                    } else {
                        return
                    }
                }
            }
        }

        // Logged only when at least one URI arrived; a SEND_MULTIPLE with four URIs logs a total
        // of 4.
        if (videos.isNotEmpty()) {
            AdsManager.logEvent(
                "video_imported", bundleOf(
                    Pair("total", videos.size)
                )
            )
        }
    }

    fun scheduleNavigation() {
        // A handler on the main looper makes the runnable run on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        val runnable = DispatchTask(this, 17)
        // There is no delay when the app is online. Otherwise the delay is a random
        // 1.5–3.5 s.
        val delayTime = if (AdsManager.networkMonitor.isOnline)
            0L
        else
            (1500L..3500L).random()
        handler.postDelayed(runnable, delayTime)
    }

    companion object{
        const val NONE = 0
    }
}
