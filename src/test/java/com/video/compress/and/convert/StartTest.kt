/*
 * Tests the launch path that starts at the splash screen: the first-run language choice, the
 * onboarding tour, routing on the saved locale and tour flag, and clearing of the saved task
 * queue. Each case begins with AppRun.fresh. Screens are launched and followed with AppRun.launch
 * and AppRun.next, and tapped through AppRun.tap.
 */
package com.video.compress.and.convert

import android.content.Intent
import app.job.AppState
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.ui.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsHolder

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each use reads PrefsHolder.prefs as it is at that moment rather than when the
     * class was built.
     */
    private val prefs get() = PrefsHolder.prefs!!

    @Test
    fun firstRunPicksGermanTakesTheTourAndTheNextStartOpensHomeInGerman() {
        AppRun.fresh()
        val language = AppRun.next(AppRun.launch()) as LanguageActivity
        language.binding.rvLanguage.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // Deutsch
        AppRun.tap(language.binding.btnNext)
        assertEquals("de", prefs.getString("locale", null))
        val tour = AppRun.next(language) as OnBoardingActivity
        // Two Next taps move the pager from page 0 to page 2.
        repeat(2) { AppRun.tap(tour.binding.tvNext) }
        assertEquals(2, tour.binding.viewPager.currentItem)
        assertEquals(1f, tour.binding.tvNext.scaleX) // the Next pulse has ended
        // Waiting 500 ms lets Back's fade-in end before its alpha is checked.
        ToolFlow.idle(500)
        assertTrue(tour.binding.tvBack.isShown && tour.binding.tvBack.alpha == 1f) // Back is there past the first page
        // Next on the last page marks the tour as seen and opens Home.
        AppRun.tap(tour.binding.tvNext)
        assertTrue(prefs.getBoolean("is_seen_onboarding", false))
        assertEquals(HomeActivity::class.java, AppRun.next(tour).javaClass)

        // A second launch, with the tour seen, goes straight to Home, and its configuration uses
        // the stored "de" locale.
        val home = AppRun.next(AppRun.launch())
        assertEquals(HomeActivity::class.java, home.javaClass)
        assertEquals("de", home.resources.configuration.locales[0].language)
    }

    @Test
    fun splashRoutesOnTheSavedLocaleAndTourAndPassesAPushScreenOn() {
        // An empty locale leads to LanguageActivity even with the tour seen. "fr" with the tour
        // unseen leads to onboarding, and "fr" with it seen leads to Home.
        for ((locale, seen, screen) in listOf(Triple("", true, LanguageActivity::class.java),
                Triple("fr", false, OnBoardingActivity::class.java), Triple("fr", true, HomeActivity::class.java))) {
            AppRun.fresh()
            prefs.edit().putString("locale", locale).putBoolean("is_seen_onboarding", seen).commit()
            // The launch intent carries a "screen" extra. Only Home is checked for receiving it,
            // as "CloudMessaging".
            val next = AppRun.next(AppRun.launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("screen", "trim")))
            assertEquals(screen, next.javaClass)
            if (screen == HomeActivity::class.java) assertEquals("trim", next.intent.getStringExtra("CloudMessaging"))
        }
    }

    @Test
    fun splashClearsTheSavedQueueOnlyWhileNoBatchRuns() {
        for (running in listOf(true, false)) {
            AppRun.fresh()
            AppState.isRunning = running
            prefs.edit().putString("cmd", "[{\"left\":1}]").commit()
            AppRun.launch()
            // While a batch runs, the stored "cmd" queue is kept. Otherwise the splash replaces it
            // with "[]".
            assertEquals(if (running) "[{\"left\":1}]" else "[]", prefs.getString("cmd", null))
        }
        // Resets the flag so a running state does not leak into later tests.
        AppState.isRunning = false
    }
}
