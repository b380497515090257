/*
 * Drives the settings screen and its page viewer under Robolectric, as a user would, through the
 * SettingsKit helpers. Every test calls resetAppState before and after it runs, so the shared
 * singletons start from known values each time: PrefsHolder, AdsManager's online flag, its allowed
 * keys and loaded rewarded ad, and SettingActivity.hasNotification. Each tap moves the main looper
 * past the click guard, clicks, then drains the looper, so posted work has run before the asserts.
 * Tests put GrantingRewardedAd into AdsManager to reach the granted-reward path and leave it null
 * to reach the unavailable path.
 */
package com.video.compress.and.convert

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsManager
import app.image.UiUtils
import app.review.ColorGradientDialog
import app.review.RatingDialog
import app.review.RewardDialog
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.ui.SettingActivity
import com.video.compress.and.convert.ui.ViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefsHolder
import com.video.compress.and.convert.SettingsKit.hasText
import com.video.compress.and.convert.SettingsKit.idle
import com.video.compress.and.convert.SettingsKit.resetAppState
import com.video.compress.and.convert.SettingsKit.row
import com.video.compress.and.convert.SettingsKit.tap
import java.time.Duration

/** A loaded rewarded ad, made in the test alone, that grants its reward when shown. */
class GrantingRewardedAd : RewardedAd() {
    /**
     * Keeps whatever callback the app sets, so that show can report the dismissal to it.
     */
    private var callback: FullScreenContentCallback? = null
    override fun getAdUnitId() = "test"
    override fun getResponseInfo(): ResponseInfo? = null
    override fun getFullScreenContentCallback() = callback
    override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
    /**
     * Calls the reward listener first and the dismissal callback second, so code that reacts to
     * dismissal finds the reward already granted. Nothing is displayed.
     */
    override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        listener.onUserEarnedReward(object : RewardItem {})
        callback?.onAdDismissedFullScreenContent()
    }
}

/** The settings helper's test steps, shared by its test classes. */
object SettingsKit {
    /**
     * Runs every task already due on the main looper without moving the clock forward.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A user's tap: the app's clicks are debounced (600 ms per view), so time passes first. */
    fun tap(view: View) {
        // Waiting 700 ms, more than the 600 ms guard, lets back-to-back taps in one test each
        // count. The assert fails if the view has no click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(view.performClick())
        idle()
    }

    /**
     * Points prefs back at the app's default-named file and sets the ad and notification flags to
     * offline, no allowed keys, no ad and not granted. Calling it both before and after each test
     * means test order does not matter.
     */
    fun resetAppState() {
        val app = RuntimeEnvironment.getApplication()
        PrefsHolder.prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        AdsManager.networkMonitor.isOnline = false
        AdsManager.allowedKeys = null
        AdsManager.rewardedAds.rewardedAd = null
        SettingActivity.hasNotification = false
    }

    /**
     * Scrolls to the position, then measures and lays out the list at a fixed 1080×1920 so the
     * RecyclerView binds that row's view holder. The !! fails the test if the row is still
     * unbound.
     */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Searches the view tree depth-first and returns true on the first TextView whose text equals
     * text exactly; leaf views that are not TextViews never match. The tests use it to find
     * snackbar messages in the decor view.
     */
    fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() = resetAppState()
    @After fun tearDown() = resetAppState()

    /**
     * Creates, starts and resumes SettingActivity, then drains the looper so both lists are filled
     * before any row is read.
     */
    private fun openSettings(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { idle() }

    /**
     * The most recently shown dialog, cast by each test to the type it expects after a tap.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()

    @Test
    fun grantedRewardAppliesTheSwatchAndHomeAndTheNextStartKeepIt() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tap(home.binding.llSettings)
        // Home starts settings for a result. The same intent is used to launch SettingActivity, so
        // the result can be fed back to Home later.
        val settingsIntent = shadowOf(home).nextStartedActivityForResult
        assertEquals(SettingActivity::class.java.name, settingsIntent.intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, settingsIntent.intent).setup().get()
        idle()
        tap(row(settings.binding.rvTheme, 2))
        assertTrue(settings.binding.btnNext.isEnabled)

        // The placement key is allowed, the network is online and a granting ad is loaded, so
        // Watch plays the ad instead of refusing.
        AdsManager.allowedKeys = arrayListOf("rewardSetTheme")
        AdsManager.networkMonitor.isOnline = true
        AdsManager.rewardedAds.rewardedAd = GrantingRewardedAd()
        tap(settings.binding.btnNext)
        val reward = dialog() as RewardDialog
        tap(reward.binding!!.btnWatch)

        // After the reward, the dialog is closed, the two gradient colours and theme index 2 are
        // stored, and the screen finishes with RESULT_OK.
        assertFalse(reward.isShowing)
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        assertEquals("#8E2DE2", prefs.getString("primary", null))
        assertEquals("#4A00E0", prefs.getString("secondary", null))
        assertEquals(2, prefs.getInt("theme", -1))
        assertTrue(settings.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)

        // Home gets RESULT_OK and, once the looper drains, tints its tiles with the stored colours
        // and shows the video-to-audio tile.
        shadowOf(home).receiveResult(settingsIntent.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(Color.parseColor("#8E2DE2"), home.binding.bgIv1VT1.imageTintList!!.defaultColor)
        assertEquals(Color.parseColor("#4A00E0"), home.binding.bgIv1VT2.imageTintList!!.defaultColor)
        assertEquals(View.VISIBLE, home.binding.clVideoToAudio.visibility)

        // The next start reads the colours back (CompConvApp.onCreate).
        UiUtils.primaryColor = 0
        // primaryColor is set to 0 first, which shows that updateTheme reads the stored colour
        // rather than keeping the value set earlier.
        CompConvApp.updateTheme(app)
        assertEquals(Color.parseColor("#8E2DE2"), UiUtils.primaryColor)
    }

    @Test
    fun withoutARewardNothingIsAppliedAndThePreviewAndResetWork() {
        val settings = openSettings()
        tap(row(settings.binding.rvTheme, 1))
        // Default config: the rewarded placement is refused, like an ad that does not fill.
        AdsManager.networkMonitor.isOnline = true
        tap(settings.binding.btnNext)
        val reward = dialog() as RewardDialog
        tap(reward.binding!!.btnWatch)
        // Online but with no allowed key and no loaded ad, the dialog closes with the
        // reward_unavailable toast, nothing is stored and the screen stays open.
        assertFalse(reward.isShowing)
        assertEquals(app.getString(R.string.reward_unavailable), ShadowToast.getTextOfLatestToast())
        assertNull(PrefsHolder.prefs!!.getString("primary", null))
        assertFalse(settings.isFinishing)

        // Offline the dialog only says the ad is loading and stays.
        AdsManager.networkMonitor.isOnline = false
        tap(settings.binding.btnNext)
        val offline = dialog() as RewardDialog
        tap(offline.binding!!.btnWatch)
        // Offline, the dialog stays open after Watch; only Later closes it.
        assertTrue(offline.isShowing)
        assertEquals(app.getString(R.string.ad_loading), ShadowToast.getTextOfLatestToast())
        tap(offline.binding!!.btnLater)
        assertFalse(offline.isShowing)

        // The custom-colours entry previews the selected gradient.
        tap((row(settings.binding.rvTheme, 4) as ViewGroup).getChildAt(0))
        val preview = dialog() as ColorGradientDialog
        assertTrue(preview.isShowing)
        assertEquals(Color.parseColor("#FF5F6D"), preview.startColor)
        tap(preview.binding.btnSet)  // Set goes on to Apply, that is, to the reward dialog
        assertFalse(preview.isShowing)
        (dialog() as RewardDialog).dismiss()

        // Reset restores the default colours once another theme is stored.
        PrefsHolder.prefs!!.edit().putInt("theme", 1).putString("primary", "#FF5F6D").commit()
        // Child 0 of row 5 is the reset entry. It stores the default primary colour and theme 0,
        // then finishes the screen.
        tap((row(settings.binding.rvTheme, 5) as ViewGroup).getChildAt(0))
        assertEquals("#5DFC76", PrefsHolder.prefs!!.getString("primary", null))
        assertEquals(0, PrefsHolder.prefs!!.getInt("theme", -1))
        assertTrue(settings.isFinishing)
    }

    @Test
    fun eachSettingsRowReachesItsScreenOrDialog() {
        val settings = openSettings()
        val rows = settings.binding.rvSetting
        // Rows are found by their label's string resource in settings.items, so reordering the
        // list does not break the test.
        fun open(label: Int) = tap(row(rows, settings.items.indexOfFirst { it.first == label }))
        // Each call takes the next started intent off the queue, or returns null if none is left.
        val started = { shadowOf(settings).nextStartedActivity }

        open(R.string.language_setting)
        assertEquals(LanguageActivity::class.java.name, started().component!!.className)
        open(R.string.privacy_policy)  // offline: snackbar only
        assertNull(started())
        // The offline message is found as text anywhere in the window, which is where the snackbar
        // puts it.
        assertTrue(hasText(settings.window.decorView, settings.getString(R.string.error_offline)))
        AdsManager.networkMonitor.isOnline = true
        // Online, the three pages each open ViewerActivity, with content 0, 1 and 2 in that order.
        for ((label, content) in listOf(R.string.privacy_policy to 0, R.string.terms_of_use to 1, R.string.faq to 2)) {
            open(label)
            val viewer = started()
            assertEquals(ViewerActivity::class.java.name, viewer.component!!.className)
            assertEquals(content, viewer.getIntExtra("content", -1))
        }
        open(R.string.rate_us)
        assertTrue(dialog() is RatingDialog && dialog().isShowing)
        dialog().dismiss()
        open(R.string.share_app)
        val share = started()
        // Share goes through a chooser that wraps a text/plain send intent.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("text/plain", share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)

        // Notifications: the request, then on denial the dialog that leads to the app's settings.
        open(R.string.notifications)
        val request = shadowOf(settings).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // A denial is reported directly. The screen then shows an AlertDialog whose positive
        // button opens the system notification settings for the app.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val denied = ShadowDialog.getLatestDialog() as AlertDialog
        tap(denied.getButton(AlertDialog.BUTTON_POSITIVE))
        val appSettings = started()
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, appSettings.action)
        // Back from the system page with the permission given: the row goes, a snackbar confirms.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        shadowOf(settings).receiveResult(appSettings, Activity.RESULT_OK, null)
        // One second of clock time lets the delayed work after the result run, which removes the
        // row and shows the snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 8 rows are left once the notifications row is gone.
        assertEquals(8, rows.adapter!!.itemCount)
        assertTrue(hasText(settings.window.decorView, settings.getString(R.string.allow_in_settings)))
    }

    @Test
    fun viewerShowsThePageWithJavaScriptAndBackWalksItsHistoryFirst() {
        val intent = Intent(app, ViewerActivity::class.java).putExtra("content", 1)
        // Content 1 loads a URL containing "terms", which matches terms_of_use's value in the loop
        // above.
        val viewer = Robolectric.buildActivity(ViewerActivity::class.java, intent).setup().get()
        val web = shadowOf(viewer.binding.webView)
        assertTrue(viewer.binding.webView.settings.javaScriptEnabled)
        assertTrue(web.lastLoadedUrl.contains("terms"))
        // Two pushed entries make the shadow report canGoBack, so Back walks the history (one
        // goBack) and the activity stays open. Once canGoBack is false, Back finishes the
        // activity.
        web.pushEntryToHistory("https://page/1")
        web.pushEntryToHistory("https://page/2")
        viewer.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, web.goBackInvocations)
        assertFalse(viewer.isFinishing)
        web.setCanGoBack(false)
        viewer.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(viewer.isFinishing)
    }
}
