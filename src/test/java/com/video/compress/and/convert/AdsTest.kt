/*
 * Robolectric tests that send each ad placement's request through the shared AdsManager and check
 * that every screen carries on when the request fails, plus one test that hands a built native ad
 * straight to its load listener. setUp allows the five placements, marks the manager initialized
 * and online, and gives every format the unit id "unit". tearDown clears those ids, zeroes each
 * format's failure counter, stops the interstitial retry timer and clears the tracker's flags and
 * count. The reset is needed because AdsManager is a singleton whose state would otherwise carry
 * into the next test.
 */
package com.video.compress.and.convert

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsManager
import app.ads2.AdFailureTracker
import app.ads3.NativeLoadListener
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import util.ViewUtils
import app.review.RewardDialog
import com.video.compress.and.convert.SettingsKit.idle
import com.video.compress.and.convert.SettingsKit.resetAppState
import com.video.compress.and.convert.SettingsKit.row
import com.video.compress.and.convert.SettingsKit.tap
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.ui.SettingActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The manager's shared failure tracker. Each format sets its own flag here when its request
     * fails, so the first test reads one flag per placement.
     */
    private val tracker = AdsManager.failureTracker

    /** A remote config that allows every placement it names and gives each format an ad unit. */
    @Before fun setUp() {
        resetAppState()
        // One placement name per ad format, each matching a screen or event that the first test
        // drives.
        AdsManager.allowedKeys = arrayListOf("bannerSetting", "rewardSetTheme", "interBackSetting", "nativeCreation", "appOpen")
        AdsManager.isInitialized = true
        AdsManager.networkMonitor.isOnline = true
        // Turned off only for this class and set back to true in tearDown.
        AdsManager.interstitialAds.fastFirstRetry = false
        // Each setter is a lambda so that one list can reach five loaders of different types. The
        // same list with "" in tearDown undoes it.
        listOf<(String) -> Unit>({ AdsManager.interstitialAds.adUnitId = it }, { AdsManager.bannerAds.adUnitId = it },
            { AdsManager.rewardedAds.adUnitId = it }, { AdsManager.nativeAds.adUnitId = it },
            { AdsManager.appOpenAds.adUnitId = it }).forEach { it("unit") }
    }

    @After fun tearDown() {
        listOf<(String) -> Unit>({ AdsManager.interstitialAds.adUnitId = it }, { AdsManager.bannerAds.adUnitId = it },
            { AdsManager.rewardedAds.adUnitId = it }, { AdsManager.nativeAds.adUnitId = it },
            { AdsManager.appOpenAds.adUnitId = it }).forEach { it("") }
        // Cancelling and dropping a pending retry timer keeps a scheduled interstitial retry from
        // firing inside a later test.
        AdsManager.interstitialAds.apply { fastFirstRetry = true; failCount = 0; retryTimer?.cancel(); retryTimer = null }
        AdsManager.bannerAds.failCount = 0; AdsManager.nativeAds.failCount = 0
        AdsManager.appOpenAds.failureCount = 0; AdsManager.rewardedAds.failedAttempts = 0
        AdsManager.isInitialized = false
        tracker.apply { interstitialFailed = false; nativeFailed = false; bannerFailed = false; rewardedFailed = false; appOpenFailed = false }
        // The tracker's failureCount is reset by reflection on its declared field, while the flags
        // above are plain property writes.
        AdFailureTracker::class.java.getDeclaredField("failureCount").apply { isAccessible = true }.setInt(tracker, 0)
        resetAppState()
    }

    @Test
    fun everyPlacementAsksGetsNoFillAndTheFlowGoesOn() {
        // Banner: the slot asks, gets no fill and hides.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Runs the main looper so the banner request and its failure callback finish before the
        // assertions.
        idle()
        assertTrue(tracker.bannerFailed)
        assertEquals(View.GONE, settings.binding.adLayout.shimmer.visibility)

        // Rewarded: the dialog asks, and on no fill closes without applying the theme.
        tap(row(settings.binding.rvTheme, 2))
        tap(settings.binding.btnNext)
        // The latest shown dialog must be the RewardDialog opened by btnNext; the cast throws if
        // another dialog was shown after it.
        val reward = ShadowDialog.getLatestDialog() as RewardDialog
        tap(reward.binding!!.btnWatch)
        assertTrue(tracker.rewardedFailed)
        assertFalse(reward.isShowing)

        // Interstitial on Back: the loading dialog shows while asking, then the screen closes.
        settings.onBackPressedDispatcher.onBackPressed()
        // The loading dialog is up at once, before the looper runs, and the activity is not
        // finishing yet because the interstitial has not been asked.
        assertTrue(AdsManager.loadingDialog!!.isShowing)
        assertFalse(settings.isFinishing)
        idle()
        assertTrue(tracker.interstitialFailed)
        // Once the request fails, the manager drops its loadingDialog reference and only then
        // finishes the screen.
        assertNull(AdsManager.loadingDialog)
        assertTrue(settings.isFinishing)

        // Native: the placeholder goes away.
        val creations = Robolectric.buildActivity(CreationActivity::class.java).setup().get()
        idle()
        assertTrue(tracker.nativeFailed)
        assertEquals(View.GONE, creations.binding.header.shimmer.visibility)

        // App-open when the app returns to the foreground: asked over the front screen, no dialog left.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Moving the process lifecycle to CREATED first makes the move to STARTED a real
        // transition, which dispatches ON_START to process observers as a return to the foreground
        // does.
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED
        idle()
        assertTrue(tracker.appOpenFailed)
        assertNull(AdsManager.loadingDialog)
        // The front screen stays open, so the app-open failure path finishes nothing.
        assertFalse(creations.isFinishing)
    }

    @Test
    fun aLoadedNativeAdFillsTheSlotWithTheLayoutOfItsSize() {
        val creations = Robolectric.buildActivity(CreationActivity::class.java).setup().get()
        // The activity's own native request runs and fails here; the test then loads into the same
        // slot by hand.
        idle()
        val slot = creations.binding.header
        // A stand-alone NativeAd with text and an icon only. Media content, response info and star
        // rating are null, so the listener must cope with those being absent.
        val ad = object : NativeAd() {
            override fun destroy() {}
            override fun getBody() = "Body"
            override fun getCallToAction() = "Install"
            override fun getHeadline() = "Headline"
            override fun getIcon() = object : NativeAd.Image() { override fun getDrawable() = ColorDrawable(Color.BLUE) }
            override fun getMediaContent(): MediaContent? = null
            override fun getResponseInfo(): ResponseInfo? = null
            override fun getStarRating(): Double? = null
        }
        // A compact slot takes the small layout (no media frame), a full one the large.
        for ((compact, mediaHeight) in listOf(true to 0, false to ViewUtils.dp(180))) {
            // Both passes fill the same container. The second assertion holds only if the large
            // layout replaces the compact one rather than sitting beside it.
            NativeLoadListener(creations, AdsManager.nativeAds, "unit", {}, slot.shimmer, slot.container, compact).onNativeAdLoaded(ad)
            idle()
            // Views are found by tag, so each layout variant must tag its headline "primary" and
            // its media frame "flMedia".
            assertEquals("Headline", slot.container.findViewWithTag<TextView>("primary").text.toString())
            assertEquals(mediaHeight, slot.container.findViewWithTag<View>("flMedia").layoutParams.height)
        }
    }
}
