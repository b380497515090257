package com.video.compress.and.convert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.ads.AdsManager
import app.job.AppState
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Drives the app the way a user does: process state, the main looper, and the next screen. */
object AppRun {
    val app get() = RuntimeEnvironment.getApplication()

    /** A fresh install: the static holders take this test's app instead of the previous test's. */
    fun fresh() {
        prefs.PrefsHolder.prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        AdsManager.isInitialized = false; AppState.sharedUris.clear(); AppState.taskQueue.clear(); AppState.process = Process.Compress
    }

    /** A user's tap: after the 600 ms that a button's click guard wants between taps. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); view.performClick(); shadowOf(Looper.getMainLooper()).idle()
    }

    fun idleUntil(seconds: Long = 60, done: () -> Boolean) {
        val deadline = System.nanoTime() + seconds * 1_000_000_000
        while (!done()) {
            check(System.nanoTime() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5)
        }
    }

    /** Runs [from] until it starts another activity, then starts that one. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        idleUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The activity that the manifest names as launcher, started as the launcher starts it. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Activity {
        val launcher = app.packageManager.queryIntentActivities(Intent(intent).setPackage(app.packageName), 0).single().activityInfo.name
        return Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, intent.setClassName(app, launcher)).setup().get()
    }

    fun screenshot(activity: Activity): File {
        val view: View = activity.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 2160)
        val bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        return File("target", "start-${activity.javaClass.simpleName}.png").absoluteFile.also { f ->
            f.parentFile.mkdirs(); f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

/** The README's start command: `mvn -q test -Dtest=AppStartTest` (a fresh install: splash, then Language). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi") // a phone: 1080x2160 px
class AppStartTest {
    @Test
    fun startsFromTheLauncherThroughTheSplashToTheLanguageScreen() {
        AppRun.fresh()
        TestMedia.library()
        assertEquals(CompConvApp::class.java, AppRun.app.javaClass)
        val splash = AppRun.launch()
        assertEquals(SplashActivity::class.java, splash.javaClass)
        println("showing: ${splash.javaClass.simpleName} ${AppRun.screenshot(splash)}")
        val next = AppRun.next(splash)
        assertEquals(LanguageActivity::class.java, next.javaClass)
        println("showing: ${next.javaClass.simpleName} ${AppRun.screenshot(next)}")
    }
}
