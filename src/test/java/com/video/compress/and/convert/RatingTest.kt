/*
 * Drives the rating dialog and the update prompt against a local HTTP server. Each test instance
 * starts a JDK HttpServer on a free loopback port. The server queues the api-key header and the
 * body of every request to the review path and answers "ok". setUp points the core.review.endpoint
 * system property at that server, and tearDown stops it, clears the property and resets app state.
 * The tests open the dialogs from Settings, Home or Splash, rate through synthetic touch-up events
 * on EmojiRatingBar, and then check toasts, started intents, the request queue and the
 * "rate_count" and "update_skip" preferences.
 */
package com.video.compress.and.convert

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.ads.AdsManager
import app.review.RatingDialog
import com.sun.net.httpserver.HttpServer
import com.video.compress.and.convert.common.ui.EmojiRatingBar
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.ui.SplashActivity
import app.job.CallbackAction
import app.review.UpdateDialog
import com.video.compress.and.convert.ui.SettingActivity
import org.json.JSONObject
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
import com.video.compress.and.convert.SettingsKit.idle
import com.video.compress.and.convert.SettingsKit.resetAppState
import com.video.compress.and.convert.SettingsKit.row
import com.video.compress.and.convert.SettingsKit.tap
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ArrayBlockingQueue

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * poll() on this queue returns null when it is empty, which is how the tests assert that
     * nothing was sent.
     */
    private val received = ArrayBlockingQueue<Pair<String, String>>(4)
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port. The
     * server is created in a field initializer, so each JUnit test instance gets its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/v3/app-review") { ex ->
            received.add(ex.requestHeaders.getFirst("api-key") to ex.requestBody.readBytes().decodeToString())
            // The declared length of 2 matches the two bytes of "ok".
            ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("ok".toByteArray()) }
        }
        start()
    }

    @Before fun setUp() {
        resetAppState()
        // The endpoint ends in app42, the value the first test later expects as app_id in the sent
        // JSON.
        System.setProperty("core.review.endpoint", "http://127.0.0.1:${server.address.port}/api/v3/app-review/app42")
    }

    @After fun tearDown() {
        server.stop(0)
        System.clearProperty("core.review.endpoint")
        resetAppState()
    }

    /** Opens the rating dialog from the Settings row and lets the emoji intro finish. */
    private fun openRating(settings: SettingActivity): RatingDialog {
        // Finds the row by its string resource instead of a fixed index, so reordering the
        // Settings items does not break the test.
        tap(row(settings.binding.rvSetting, settings.items.indexOfFirst { it.first == R.string.rate_us }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return ShadowDialog.getLatestDialog() as RatingDialog
    }

    /** The user's finger lifted over the [stars]th emoji (or past the right edge). */
    private fun rate(bar: EmojiRatingBar, stars: Float) {
        // If itemWidth were 0, every touch would land at x 0. The x coordinate is itemWidth times
        // (stars minus 0.5), so with a width of 100 two stars gives x 150, the middle of the
        // second emoji. Nine stars gives 850, past the right edge, and -1 gives -150, past the
        // left edge.
        assertTrue(bar.itemWidth > 0)
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.itemWidth * (stars - 0.5f), 5f, 0))
    }

    /**
     * The send happens off the main thread, so this polls for up to 60 s of real time. Each round
     * idles the main looper and sleeps 20 ms. A final idle runs any callbacks still queued, and
     * the assert fails the test if the condition never became true.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
        assertTrue(done())
    }

    @Test
    fun twoStarsSendTheFeedbackJsonAndFiveStarsGoToTheReviewOrTheStore() {
        // The network monitor reports online, so a low rating is actually sent.
        AdsManager.networkMonitor.isOnline = true
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val low = openRating(settings)
        rate(low.binding!!.ratingBar, 2f)
        // The quotes in the text check that the review survives JSON escaping on its way to the
        // server.
        low.binding!!.etReview.setText("Too \"slow\"")
        tap(low.binding!!.btnRate)
        waitFor { !low.isShowing }
        val (key, body) = received.poll()!!
        assertEquals("YOUR_API_KEY", key)
        val json = JSONObject(body)
        assertEquals("2", json.getString("rating"))
        assertEquals("Too \"slow\"", json.getString("review"))
        assertEquals("app42", json.getString("app_id"))
        assertEquals(app.getString(R.string.text_feedback_thanks), ShadowToast.getTextOfLatestToast())
        // After feedback is sent, rate_count is -1, the value the second test also expects once
        // the user must not be asked again.
        assertEquals(-1, PrefsHolder.prefs!!.getInt("rate_count", 0))

        val high = openRating(settings)
        rate(high.binding!!.ratingBar, 5f)
        tap(high.binding!!.btnRate)
        waitFor { !high.isShowing }
        // Five stars send nothing to the server. Instead, the Play Store details page for this
        // package is opened with ACTION_VIEW.
        val store = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
        assertNull(received.poll())
    }

    @Test
    fun homeOffersTheDialogFromTheThirdStartAndAFailedSendIsReported() {
        AdsManager.networkMonitor.isOnline = true
        // Two home starts raise rate_count to 2 without showing the dialog. The third start shows
        // it after 3 s of main-looper time.
        repeat(2) { Robolectric.buildActivity(HomeActivity::class.java).setup() }
        assertEquals(2, PrefsHolder.prefs!!.getInt("rate_count", 0))
        assertFalse(ShadowDialog.getLatestDialog() is RatingDialog)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        val bar = dialog.binding!!.ratingBar
        // No rating yet: the dialog asks for one and stays.
        tap(dialog.binding!!.btnRate)
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.text_select_star), ShadowToast.getTextOfLatestToast())
        // A drag past the right edge counts as five stars.
        rate(bar, 9f)
        assertEquals(5, bar.userRating)
        rate(bar, -1f) // and one past the left edge as one star
        assertEquals(1, bar.userRating)

        // Offline, a low rating is not sent; the user is told and is not asked again.
        rate(bar, 1f)
        // The device goes offline only after the one-star rating is set and before the tap, so the
        // failure path is reached with a rating that would otherwise be sent.
        AdsManager.networkMonitor.isOnline = false
        tap(dialog.binding!!.btnRate)
        waitFor { !dialog.isShowing }
        assertEquals(app.getString(R.string.text_feedback_failed), ShadowToast.getTextOfLatestToast())
        assertNull(received.poll())
        assertEquals(-1, PrefsHolder.prefs!!.getInt("rate_count", 0))
    }

    @Test
    fun theUpdatePromptOpensTheStoreLinkAndLaterGoesOnToTheNextScreen() {
        // The store link is stored before the splash is built, and the update button is expected
        // to open exactly this link.
        PrefsHolder.prefs!!.edit().putString("app_link", "market://details?id=app42").commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // The config's answer with the update flag set (the stand-in config never sets it).
        CallbackAction(2, splash, splash.binding.lottieFirst).invoke(true)
        val update = ShadowDialog.getLatestDialog() as UpdateDialog
        tap(update.findViewById<View>(R.id.btnUpdate)!!)
        assertEquals("market://details?id=app42", shadowOf(app).nextStartedActivity.dataString)
        tap(update.findViewById<View>(R.id.ivClose)!!)
        assertFalse(update.isShowing)
        // Closing the prompt raises update_skip to 1. After 4 more seconds of looper time, the
        // splash still goes on to LanguageActivity.
        assertEquals(1, PrefsHolder.prefs!!.getInt("update_skip", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
