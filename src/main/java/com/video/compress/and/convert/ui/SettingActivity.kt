/*
 * Builds the settings screen: a horizontal list of theme swatches with an apply button, a list of
 * setting rows, and a banner ad below them. initViews wires both adapters to the binding and then
 * runs the banner path. A queued preloaded banner is shown if one exists; otherwise a series of
 * gates (ads initialized, online, failure limits, a usable unit id) decides whether a new AdView
 * is requested. The mutable items list is shared by initViews, removeLoadingItem and onDestroy.
 * The companion flag hasNotification decides both whether the two launchers are registered and
 * whether a notifications row is appended.
 */
package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import app.ui.binding.ItemAdapter
import app.ui.binding.SettingAction
import app.ui.binding.SettingBindingInflater
import app.ui.binding.SettingResultCallback
import app.ui.binding.SettingSaveAction
import app.ui.ThemeAdapter
import app.ads.AdsManager
import android.os.Build
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.activity.result.contract.ActivityResultContracts
import app.ads3.BannerAdListener
import app.ads3.BannerAds
import com.google.android.gms.ads.AdRequest
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.job.CallbackAction
import app.image.BindingActivity
import core.animateRecyclerChanges
import core.createGradientDrawable
import core.isAtLeastTiramisu
import core.setOnClickAction
import core.showSnackbar
import app.databinding.ActivitySettingBinding
import ads.scar.LoadingDialog
import app.review.RewardDialog
import app.review.ColorGradientDialog
import prefs.PrefsHolder
import app.tasks.DispatchRunnable
import app.media.CallbackDispatcher
import app.media.DispatchTask
import util.ViewUtils

@Suppress("LocalVariableName")
class SettingActivity : BindingActivity<ActivitySettingBinding>(
    SettingBindingInflater
) {
    /**
     * Both adapters stay null until initViews first creates them, and onDestroy sets them back to
     * null.
     */
    var settingAdapter: ItemAdapter? = null
    var themeAdapter: ThemeAdapter? = null
    var dialog: RewardDialog? = null
    var progressDialog: LoadingDialog? = null
    /** The custom-gradient preview (second-to-last theme swatch), set by CallbackAction(1). */
    var colorDialog: ColorGradientDialog? = null

    /**
     * Each pair is a string resource and an icon for one settings row; the list is mutable because
     * initViews may append a row and removeLoadingItem drops the last one.
     */
    val items = arrayListOf(
        Pair(R.string.language_setting, R.drawable.ic_setting_language),
        Pair(R.string.privacy_policy, R.drawable.ic_setting_privacy),
        Pair(R.string.terms_of_use, R.drawable.ic_setting_terms),
        Pair(R.string.faq, R.drawable.ic_setting_faq),
        Pair(R.string.rate_us, R.drawable.ic_setting_rate),
        Pair(R.string.share_app, R.drawable.ic_share),
        Pair(R.string.report_problem, R.drawable.ic_setting_report),
        Pair(R.string.more_apps, R.drawable.ic_setting_more_apps)
    )

    /**
     * Registered in a property initializer so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires; it is null below
     * Android 13 or when hasNotification is already true.
     */
    val notificationPermissionLauncher = if (isAtLeastTiramisu() && !hasNotification) {
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SettingResultCallback(this,0))
    } else null

    /**
     * The condition is evaluated once per instance at construction, so changing hasNotification
     * later does not affect an activity that already exists.
     */
    val storagePermissionLauncher = if (isAtLeastTiramisu() && !hasNotification) {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingResultCallback(this,1))
    } else null

    /**
     * Dialogs are dismissed and references cleared before super.onDestroy, so nothing shown stays
     * attached to the finishing window.
     */
    override fun onDestroy() {
        progressDialog?.dismissDialog()
        progressDialog = null
        items.clear()
        dialog?.dismiss()
        dialog = null
        colorDialog?.dismiss()
        colorDialog = null
        settingAdapter = null
        themeAdapter = null
        super.onDestroy()
    }

    override fun initData() {
        AdsManager.showAd(this, "interBackSetting", SettingAction(this,1))
    }

    /**
     * ViewerActivity opens only when the app is online; otherwise a snackbar is shown
     * instead.
     */
    fun openViewer(icon: Int) {
        if (AdsManager.networkMonitor.isOnline) {
            val data = bundleOf(Pair("content", icon))
            startActivityNow(ViewerActivity::class.java, false, data)
        } else {
            showSnackbar(this, R.string.error_offline)
        }
    }

    override fun initViews() {
        binding!!.apply {
            toolbar.apply {
                ivBack.setOnClickAction(SettingAction(this@SettingActivity,3))
                tvTitle.text = getString(R.string.settings)
            }

            headerBar.background = createGradientDrawable()
        }


        val title = getString(R.string.apply)

        binding!!.btnNext.setTitle(title)

        // themes.lastIndex is handed to ThemeAdapter; for an array of ten colors that value is 9.
        val themes = resources.getStringArray(R.array.theme_colors).asList()

        // An existing adapter is reused, keeping its state if initViews runs again on the same
        // instance.
        if(themeAdapter == null){
            themeAdapter = ThemeAdapter(themes.lastIndex, CallbackAction(1, themes,this))
        }

        binding!!.rvTheme.adapter = themeAdapter

        binding!!.rvTheme.animateRecyclerChanges(true, SettingSaveAction(this, themes, 1))

        binding!!.btnNext.setOnClickAction(SettingSaveAction(this, themes, 2))

        // The first visit posts a runnable 1.2 s later and stores the flag, so later visits just
        // scroll to the selected theme. If prefs is null the flag reads false and is never
        // written, so the delayed path runs on every visit.
        val isSeenScrollTheme: Boolean = PrefsHolder.prefs?.getBoolean("is_seen_scroll_theme", false) ?: false

        if (isSeenScrollTheme) {
            binding!!.rvTheme.scrollToPosition(themeAdapter!!.selectedTheme)
        } else {
            val runnable = DispatchRunnable(15, this, themes)
            binding!!.rvTheme.postDelayed(runnable,1200)
            PrefsHolder.prefs?.let { prefs ->
                val editor = prefs.edit()
                editor.putBoolean("is_seen_scroll_theme", true)
                editor.apply()
            }
        }

        if(settingAdapter == null){
            settingAdapter = ItemAdapter(CallbackDispatcher(this, 4), 0)
        }

        binding!!.rvSetting.adapter = settingAdapter

        // With the eight fixed rows, this makes nine rows while hasNotification is false.
        if (!hasNotification) {
            items.add(Pair(R.string.notifications, R.drawable.ic_setting_notification))
        }

        binding!!.rvSetting.animateRecyclerChanges(true, SettingAction(this, 2))

        val shimmer = binding!!.adLayout.shimmer
        val container = binding!!.adLayout.container
        val adSize = AdSize.BANNER
        val bannerAds = AdsManager.bannerAds
        val margin = bannerAds.bannerMargin
        val preloadedAds = bannerAds.preloadedAds
        val adUnitIds = bannerAds.adUnitIds

        // Reserve the placeholder height for fixed-size banners
        when (adSize) {
            AdSize.FULL_BANNER -> shimmer.updateLayoutParams { height = ViewUtils.dpToPx(60) }
            AdSize.LEADERBOARD -> shimmer.updateLayoutParams { height = ViewUtils.dpToPx(90) }
            AdSize.LARGE_BANNER -> shimmer.updateLayoutParams { height = ViewUtils.dpToPx(100) }
            AdSize.MEDIUM_RECTANGLE -> shimmer.updateLayoutParams { height = ViewUtils.dpToPx(250) }
        }

        // When the placement key is not allowed, nothing is shown, not even a preloaded banner.
        if (!AdsManager.isKeyAllowed("bannerSetting")) {
            ViewUtils.setVisible(shimmer, false)
            return
        }

        // Show an already loaded banner if one is waiting
        if (preloadedAds.isNotEmpty()) {
            // The view is taken off the shared queue before it is attached, so it is not reused
            // even if adding it here fails. addView throws if the view still has a parent, and the
            // catch then logs the error and hides the shimmer.
            val preloaded = preloadedAds.removeAt(0)
            try {
                ViewUtils.applyMargins(container, margin, margin)
                container.removeAllViews()
                container.addView(preloaded)
                ViewUtils.setVisible(shimmer, true)
                AdsManager.logEvent(
                    "show_${BannerAds.networkName(preloaded)}_banner",
                    bundleOf(Pair("size", adSize.toString()))
                )
            } catch (e: Exception) {
                AdsManager.logError(e)
                ViewUtils.setVisible(shimmer, false)
            }
            return
        }

        // Each gate hides the shimmer and returns. A new banner is requested only when ads are
        // initialized, the device is online, the tracker's limit and no-fill checks pass, and
        // failCount is at most 2.
        if (!AdsManager.isInitialized) {
            ViewUtils.setVisible(shimmer, false)
            return
        }
        if (!AdsManager.networkMonitor.isOnline) {
            ViewUtils.setVisible(shimmer, false)
            return
        }
        val failureTracker = AdsManager.failureTracker
        if (failureTracker.isLimitReached()) {
            ViewUtils.setVisible(shimmer, false)
            return
        }
        if (failureTracker.hasNoFill("AdsManager_Banner")) {
            ViewUtils.setVisible(shimmer, false)
            return
        }
        if (bannerAds.failCount > 2) {
            ViewUtils.setVisible(shimmer, false)
            return
        }

        // Rotate through the configured ad unit ids
        val selectedId = if (bannerAds.adUnitId.isEmpty() && adUnitIds.isEmpty()) {
            ""
        } else if (adUnitIds.isNotEmpty()) {
            // idIndex is advanced before use. With three ids and idIndex 0 the pick is index 1;
            // reaching 3 wraps back to 0. The single adUnitId is used only when the list is empty.
            if (++bannerAds.idIndex >= adUnitIds.size) {
                bannerAds.idIndex = 0
            }
            adUnitIds[bannerAds.idIndex]
        } else {
            bannerAds.adUnitId
        }
        val adUnitId = selectedId.trim()
        // An id that is empty or only whitespace is treated as missing.
        if (adUnitId.isEmpty()) {
            ViewUtils.setVisible(shimmer, false)
            return
        }
        ViewUtils.applyMargins(shimmer, margin, margin)

        // Entries look like "<key>-<position>"; without a position the banner collapses to the bottom
        val collapsibleKey = bannerAds.collapsibleKeys.firstOrNull { it.startsWith("bannerSetting") }
        val request = if (collapsibleKey != null) {
            // For "bannerSetting-top", parts is ["bannerSetting", "top"], so position is "top";
            // for plain "bannerSetting" it is "bottom". Only parts[1] is read, so any text after a
            // second hyphen is dropped.
            val parts = collapsibleKey.split("-")
            val position = if (parts.size == 1) "bottom" else parts[1]
            val builder = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf(Pair("collapsible", position))) as AdRequest.Builder
            builder.build()
        } else {
            AdRequest.Builder().build()
        }

        val adView = AdView(this)
        adView.adUnitId = adUnitId
        val bannerSize = if (adSize == AdSize.BANNER) {
            val displayMetrics = resources.displayMetrics
            // Android 11 and later read the width from the current window metrics; older versions
            // use the display width. The pixel width is divided by density to get dp, so 1080 px
            // at density 2.75 gives 392 dp for the adaptive size.
            val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds.width()
            } else {
                displayMetrics.widthPixels
            }
            val adWidth = (width / displayMetrics.density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        } else {
            adSize
        }
        adView.setAdSize(bannerSize)
        // The listener receives the ad unit id, both views and the banner state, so it can update
        // them once the load succeeds or fails.
        adView.adListener = BannerAdListener(bannerAds, container, shimmer, this, adView, adUnitId, adSize)
        adView.loadAd(request)
    }

    fun removeLoadingItem() {
        // Drops the last row and notifies only that position, then posts DispatchTask after 200
        // ms. items must not be empty, or removeAt(-1) throws IndexOutOfBoundsException.
        val index = items.lastIndex
        items.removeAt(index)
        settingAdapter?.notifyItemRemoved(index)
        val runnable = DispatchTask(this, 16)
        binding!!.rvSetting.postDelayed(runnable, 200)
    }

    companion object {
        /**
         * Shared by every instance. It is read when the launchers are constructed and again in
         * initViews.
         */
        internal var hasNotification = false
    }
}
