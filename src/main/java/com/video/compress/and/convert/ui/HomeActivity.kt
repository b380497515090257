/*
 * Builds the home screen, wires its tool buttons, and manages the process-wide ad setup and
 * teardown held in AdsManager. onAttachedToWindow sets up preferences, network monitoring and the
 * app-open manager once, guarded by AdsManager.isInitialized, and onDestroy undoes all of it and
 * clears the flag. Media pickers and permission requests report back through HomeResultCallback,
 * and the permission paths end in showInterstitialAd. A media selection still held in ProcessState
 * is resumed from initViews once read access is granted.
 */
package com.video.compress.and.convert.ui

import app.ads.AdEvent
import app.ads.AdsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.image.tintPrimary
import base.isAndroid13OrAbove
import base.isAndroid14OrAbove
import base.onSingleClick
import base.showToast
import app.image.tintSecondary
import app.image.UiUtils
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Process
import app.databinding.ToolsPanelBinding
import app.review.RatingDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import app.media.MediaUtils
import app.media.UriPathResolver
import app.media.copyVideoToGallery
import app.media.loadDisplayName
import app.media.requestPermissions
import app.ui.binding.HomeBindingInflater
import app.ui.binding.HomeActionHandler as HomeClickAction
import app.ui.binding.HomeResultHandler as HomeResultCallback
import permissions.PermissionCheck
import prefs.PrefsHolder
import app.tasks.DispatchRunnable as TaskRunnable
import app.job.AppState

class HomeActivity : BaseActivity<ToolsPanelBinding>(HomeBindingInflater) {

    /**
     * Timestamp of the previous back press in milliseconds. Starting at 0 means the first press
     * always falls outside the two-second window.
     */
    var lastBackPressTime = 0L

    /**
     * Every launcher is registered as a field initializer, because registerForActivityResult must
     * be called before the activity is started. All four share HomeResultCallback and are told
     * apart only by its index: 0 and 1 for the pickers, 2 and 3 for the permission requests.
     */
    val videoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 0))

    val mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 1))

    val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), HomeResultCallback(this, 2)
    )

    val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), HomeResultCallback(this, 3)
    )

    // A second back press within two seconds closes the app
    override fun initData() {
        // Worked example: a press at 10,000 ms stores that time. A press at 11,500 ms gives 12,000
        // > 11,500, so the app exits, while a press at 12,500 ms only shows the toast again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finishAffinity()
        } else {
            showToast(R.string.tap_back_again)
        }
        // The time is recorded on both branches, so each toast restarts the two-second window.
        lastBackPressTime = System.currentTimeMillis()
    }

    /**
     * Full setup runs only while AdsManager.isInitialized is false. Once initialized, a later
     * attach only refetches the ad config when it is missing or empty.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val app = application
        if (AdsManager.isInitialized) {
            val allowedKeys = AdsManager.allowedKeys
            if (allowedKeys != null && !allowedKeys.isEmpty()) {
                return
            }
            AdsManager.fetchAdConfig(app)
            return
        }
        // A null application throws here, before any shared state is touched, so isInitialized
        // stays false.
        if (app == null) {
            throw Exception("Shared preferences is failed to initialize because the provided context is null.")
        }
        // Preferences are created lazily under a lock on the SharedPreferences class, with the
        // package name as the file name and MODE_PRIVATE.
        if (PrefsHolder.preferences == null) {
            synchronized(SharedPreferences::class.java) {
                PrefsHolder.preferences = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
            }
        }
        AdsManager.contextRef = WeakReference(app)
        val networkMonitor = AdsManager.networkMonitor
        if (networkMonitor.connectivityManager == null) {
            networkMonitor.connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        }
        // The !! throws if getSystemService returned null.
        val connectivityManager = networkMonitor.connectivityManager
        // CompConvApp registered this same callback (on AdsManager.networkMonitor) and a second
        // register of one callback throws, so an earlier registration is dropped first.
        runCatching { connectivityManager!!.unregisterNetworkCallback(networkMonitor.networkCallback) }
        connectivityManager!!.registerDefaultNetworkCallback(networkMonitor.networkCallback)
        AdsManager.appOpenAds.attach(app)
        val allowedKeys = AdsManager.allowedKeys
        if (allowedKeys == null || allowedKeys.isEmpty()) {
            AdsManager.fetchAdConfig(app)
        }
        // The flag is set last, so an exception in the steps above leaves it false and the next
        // attach retries the whole setup.
        AdsManager.isInitialized = true
    }

    /**
     * Undoes the onAttachedToWindow setup and resets the shared ad state, so the next attach
     * starts from scratch.
     */
    override fun onDestroy() {
        val interstitialManager = AdsManager.interstitialAds
        interstitialManager.retryTimer?.cancel()
        interstitialManager.retryTimer = null
        AdsManager.releaseAds()
        val failureTracker = AdsManager.failureTracker
        // All failure flags are cleared so no ad type stays marked as failed after a restart.
        failureTracker.interstitialFailed = false
        failureTracker.nativeFailed = false
        failureTracker.bannerFailed = false
        failureTracker.rewardedFailed = false
        failureTracker.appOpenFailed = false
        val networkMonitor = AdsManager.networkMonitor
        // The callback is unregistered while connectivityManager still holds the manager. It is
        // only nulled further down, and a null manager simply skips the unregister.
        val connectivityManager = networkMonitor.connectivityManager
        connectivityManager?.unregisterNetworkCallback(networkMonitor.networkCallback)
        val appOpenManager = AdsManager.appOpenAds
        val app = application
        appOpenManager.currentActivity = null
        appOpenManager.loading = false
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appOpenManager.lifecycleObserver)
        app.unregisterActivityLifecycleCallbacks(appOpenManager.activityCallbacks)
        networkMonitor.connectivityManager = null
        AdsManager.contextRef = null
        AdsManager.allowedKeys = null
        AdsManager.isInitialized = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same delayed notification handling as in initViews, for intents that arrive while the
        // activity already exists.
        if (intent.hasExtra("CloudMessaging")) {
            binding!!.root.postDelayed(TaskRunnable(13, this, intent), 500L)
        }
    }

    override fun onResume() {
        super.onResume()
        val shimmer = binding!!.nativeAdLayout.shimmer
        val container = binding!!.nativeAdLayout.container
        // The native ad is requested again on every resume, not only on first creation.
        AdsManager.loadNativeAd(this, "nativeHome", shimmer, container, true, false) { /* the ad stays in the container; Home keeps no reference */ }
    }

    override fun initViews() {
        val homeBinding = binding!!
        // Each HomeClickAction index selects the action for that view. Index 12 is also used as
        // the after-ad action in showInterstitialAd.
        homeBinding.clCompress.onSingleClick(HomeClickAction(this, 1))
        homeBinding.clConvert.onSingleClick(HomeClickAction(this, 3))
        homeBinding.rlCrop.onSingleClick(HomeClickAction(this, 4))
        homeBinding.rlTrim.onSingleClick(HomeClickAction(this, 5))
        homeBinding.rlFlipRotate.onSingleClick(HomeClickAction(this, 6))
        homeBinding.clVideoToAudio.onSingleClick(HomeClickAction(this, 7))
        homeBinding.clConvertAudio.onSingleClick(HomeClickAction(this, 8))
        homeBinding.rlVideoToGif.onSingleClick(HomeClickAction(this, 9))
        homeBinding.rlGifToVideo.onSingleClick(HomeClickAction(this, 10))
        homeBinding.llMyCreation.onSingleClick(HomeClickAction(this, 11))
        homeBinding.llSettings.onSingleClick(HomeClickAction(this, 2))

        tintToolTiles()

        val preferences = PrefsHolder.preferences
        // A fresh install has no count yet and starts at 0, so the other gates see a stored count.
        // -1 means missing preferences or no stored count, and then nothing happens. A stored 0
        // becomes 1 and 1 becomes 2. After that the count stops changing, and the dialog appears
        // whenever AdsManager.networkMonitor.isOnline is true.
        val rateCount = if (preferences == null) -1 else preferences.getInt("rate_count", 0)
        if (rateCount != -1) {
            if (rateCount > 1) {
                if (AdsManager.networkMonitor.isOnline) {
                    RatingDialog(this).show()
                }
            } else {
                val editorPreferences = PrefsHolder.preferences
                if (editorPreferences != null) {
                    val editor = editorPreferences.edit()
                    editor.putInt("rate_count", rateCount + 1)
                    editor.apply()
                }
            }
        }

        // A notification intent returns early, skipping the pending-media check below.
        if (intent != null && intent.hasExtra("CloudMessaging")) {
            binding!!.root.postDelayed(TaskRunnable(13, this, intent), 500L)
            return
        }

        if (AppState.sharedUris.isNotEmpty()) {
            // && binds tighter than ||. Any one of these grants passes: READ_MEDIA_VIDEO on 13+,
            // READ_MEDIA_VISUAL_USER_SELECTED on 14+, or both legacy storage permissions.
            if (isAndroid13OrAbove() && PermissionCheck.check(this, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED ||
                isAndroid14OrAbove() && PermissionCheck.check(
                    this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                ) == PackageManager.PERMISSION_GRANTED ||
                PermissionCheck.check(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                PermissionCheck.check(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
            ) {
                runAfterAd(::importSharedMedia)
            }
        }
    }

    /**
     * Goes straight to the interstitial when audio read access is already granted. Otherwise it
     * requests permissions, whose result arrives through HomeResultCallback index 3.
     */
    fun requestAudioPermission() {
        if (isAndroid13OrAbove() && PermissionCheck.check(this, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED ||
            PermissionCheck.check(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
            PermissionCheck.check(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
        ) {
            showInterstitialAd()
            return
        }
        val launcher = audioPermissionLauncher
        if (isAndroid13OrAbove()) {
            // On Android 13+, POST_NOTIFICATIONS is added to the request only when it is not yet
            // granted.
            launcher.launch(
                if (PermissionCheck.check(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    arrayOf("android.permission.READ_MEDIA_AUDIO")
                } else arrayOf("android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS")
            )
            return
        }
        launcher.launch(
            arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        )
    }

    fun requestStoragePermission() {
        // When UiUtils.hasVideoPermission returns true, the interstitial is shown at once. Otherwise
        // UiUtils.requestVideoPermissions receives the storage launcher, and its results arrive
        // through HomeResultCallback index 2.
        if (UiUtils.hasVideoPermission(this)) {
            showInterstitialAd()
            return
        }
        UiUtils.requestVideoPermissions(this, storagePermissionLauncher)
    }

    fun showInterstitialAd() {
        // The placement key depends on whether the current process is Creation, and the AdEvent on
        // whether processedMedia is empty. HomeClickAction index 12 runs after the ad.
        AdsManager.showInterstitialAd(
            this,
            if (AppState.process == Process.Creation) "interMyCreation" else "interHome",
            if (AppState.taskQueue.isEmpty()) AdEvent.SHOWN else AdEvent.DISMISS,
            HomeClickAction(this, 12)
        )
    }

    fun runAfterAd(function: () -> Unit) {
        // With no selected media the action runs synchronously. Otherwise it runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        if (AppState.sharedUris.isEmpty()) {
            function()
            return
        }
        lifecycleScope.launch {
            function()
        }
    }

    /**
     * Videos shared into the app (SplashActivity.handleIntent put their URIs in
     * AppState.sharedUris): each URI is resolved to a file path, or copied into the output folder
     * when the provider gives none, off the main thread. The paths then go the way of a picker
     * selection (requestPermissions → addTasks, which clears sharedUris) and the interstitial
     * opens the chosen tool.
     */
    fun importSharedMedia() {
        val uris = ArrayList(AppState.sharedUris)
        lifecycleScope.launch {
            val paths = withContext(Dispatchers.IO) {
                val outputDir = MediaUtils.getOutputDir().apply { mkdirs() }
                uris.mapNotNull { uri ->
                    // A provider that refuses the path query just gets its stream copied.
                    runCatching { with(UriPathResolver) { getRealPath(uri) } }.getOrNull()?.takeIf { File(it).canRead() }
                        ?: copyVideoToGallery(
                            this@HomeActivity,
                            File(outputDir, uri.loadDisplayName(this@HomeActivity) ?: "video_${System.currentTimeMillis()}.mp4"),
                            uri
                        )
                }
            }
            requestPermissions(paths.toTypedArray()) { showInterstitialAd() }
        }
    }

    /**
     * Tints the tool tiles' backgrounds and icons with the primary or secondary theme colour, the
     * same fixed choice on every call (clVideoToAudio and clConvertAudio included).
     */
    fun tintToolTiles() {
        val homeBinding = binding!!
        homeBinding.bgIv1VT1.tintPrimary()
        homeBinding.bgIv1VT2.tintSecondary()
        homeBinding.ivComV.tintSecondary()
        homeBinding.ivComV1.tintPrimary()
        homeBinding.bgIv2VT1.tintSecondary()
        homeBinding.bgIv2VT2.tintPrimary()
        homeBinding.ivConV.tintPrimary()
        homeBinding.ivConV1.tintSecondary()
        homeBinding.bgIv3VT1.tintPrimary()
        homeBinding.bgIv3VT2.tintSecondary()
        homeBinding.bgIv4VT1.tintPrimary()
        homeBinding.bgIv4VT2.tintSecondary()
        homeBinding.bgIv5VT1.tintPrimary()
        homeBinding.bgIv5VT2.tintSecondary()
        homeBinding.ivCrop1.tintPrimary()
        homeBinding.ivCrop2.tintSecondary()
        homeBinding.ivTrim1.tintPrimary()
        homeBinding.ivTrim2.tintSecondary()
        homeBinding.ivFlipRotate1.tintPrimary()
        homeBinding.ivFlipRotate2.tintSecondary()
        homeBinding.bgIv6AT1.tintSecondary()
        homeBinding.bgIv6AT2.tintSecondary()
        homeBinding.clVideoToAudio.tintPrimary()
        homeBinding.clConvertAudio.tintPrimary()
        homeBinding.ivVideoMp31.tintPrimary()
        homeBinding.ivVideoMp32.tintSecondary()
        homeBinding.ivConAud31.tintPrimary()
        homeBinding.ivConAud32.tintSecondary()
        homeBinding.bgIv1GT1.tintPrimary()
        homeBinding.bgIv1GT2.tintSecondary()
        homeBinding.bgIv2GT1.tintPrimary()
        homeBinding.bgIv2GT2.tintSecondary()
        homeBinding.ivVideoGif1.tintPrimary()
        homeBinding.ivVideoGif2.tintSecondary()
        homeBinding.ivGifVideo1.tintPrimary()
        homeBinding.ivGifVideo2.tintSecondary()
    }
}
