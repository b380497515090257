package com.video.compress.and.convert

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.job.AppState
import app.media.MediaUtils
import app.ads.AdsManager
import app.review.RatingDialog
import app.task.CacheRecord
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService
import kotlinx.coroutines.runBlocking
import prefs.PrefsHolder
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Process
import com.video.compress.and.convert.ui.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Pictures of every screen and dialog at phone size, with the tappable views that are empty or off the screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class ScreensTest {
    @get:Rule val tmp = TemporaryFolder()
    private val problems = ArrayList<String>()

    private fun draw(view: View, w: Int, h: Int, exactW: Boolean = true, exactH: Boolean = true): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, if (exactW) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(h, if (exactH) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return Bitmap.createBitmap(maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun save(bitmap: Bitmap, name: String) {
        val f = File("target/screens", "$name.png").absoluteFile
        f.parentFile.mkdirs(); f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $f")
    }

    private fun check(root: View, name: String, dx: Int = 0, dy: Int = 0) {
        fun walk(v: View, x: Int, y: Int) {
            if (v.visibility != View.VISIBLE) return
            val l = x + v.left; val t = y + v.top
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else v.javaClass.simpleName
            if (v.isClickable || v.hasOnClickListeners()) {
                val empty = when (v) {
                    is EditText -> false
                    is TextView -> v.text.isNullOrEmpty() && v.background == null && v.compoundDrawables.all { it == null }
                    is ImageView -> v.drawable == null && v.background == null
                    is ViewGroup -> v.childCount == 0 && v.background == null
                    else -> v.background == null
                }
                val msg = when {
                    v.width == 0 || v.height == 0 -> "zero size ${v.width}x${v.height}"
                    l < 0 || t < 0 || l + v.width > 1080 || t + v.height > 2160 -> "outside the screen at $l,$t ${v.width}x${v.height}"
                    empty -> "shows nothing"
                    else -> null
                }
                if (msg != null) problems += "$name: $id $msg"
            }
            if (v is ViewGroup && v !is RecyclerView) for (i in 0 until v.childCount) walk(v.getChildAt(i), l - v.scrollX, t - v.scrollY)
            if (v is RecyclerView) for (i in 0 until v.childCount) walk(v.getChildAt(i), l, t)
        }
        walk(root, dx - root.left, dy - root.top)
    }

    private fun shot(a: Activity, name: String): Bitmap {
        ToolFlow.idle(300)
        val b = draw(a.window.decorView, 1080, 2160)
        check(a.window.decorView, name)
        save(b, name)
        return b
    }

    private fun shot(a: Activity, d: Dialog, name: String) {
        ToolFlow.idle(300)
        val screen = draw(a.window.decorView, 1080, 2160).copy(Bitmap.Config.ARGB_8888, true)
        val lp = d.window!!.attributes
        val decor = d.window!!.decorView
        val img = draw(decor, 1080, 2160, lp.width == WindowManager.LayoutParams.MATCH_PARENT, lp.height == WindowManager.LayoutParams.MATCH_PARENT)
        val c = Canvas(screen)
        c.drawColor(Color.argb(128, 0, 0, 0))
        val x = (1080 - img.width) / 2f
        val y = if (lp.gravity and android.view.Gravity.BOTTOM == android.view.Gravity.BOTTOM) 2160f - img.height else (2160 - img.height) / 2f
        c.drawBitmap(img, x, y, null)
        check(decor, name, x.toInt(), y.toInt())
        save(screen, name)
    }

    private fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(c) else Robolectric.buildActivity(c, intent)).setup().get().also { ToolFlow.idle(600) }

    @Test
    fun startScreens() {
        AppRun.fresh(); TestMedia.library()
        val splash = AppRun.launch() as SplashActivity
        // Lottie reads its animation on a background thread: wait for it before the picture.
        ToolFlow.waitFor("splash animation") { splash.binding?.lottieFirst?.composition != null && splash.binding?.lottieSecond?.composition != null }
        shot(splash, "01-splash")
        // The update prompt that the splash shows when the config asks for it.
        val update = app.review.UpdateDialog(splash, app.ui.binding.ActionDispatcher(splash, 3)).also { it.show() }
        shot(splash, update, "01-splash-update"); update.dismiss()
        val language = AppRun.next(splash); shot(language, "02-language")
        val tour = open(OnBoardingActivity::class.java)
        // Glide decodes the page picture on a background thread: give it a few seconds.
        repeat(100) { if (tour.findViewById<ImageView>(R.id.iv_thumb)?.drawable == null) { ToolFlow.idle(50); Thread.sleep(20) } }
        shot(tour, "03-onboarding")
        shadowOf(AppRun.app).grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES)
        shot(open(HomeActivity::class.java), "04-home")
        problems.forEach(::println)
    }

    @Test
    fun pickerScreens() {
        AppRun.fresh(); TestMedia.library()
        shadowOf(AppRun.app).grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES)
        AppState.process = Process.Compress
        val picker = open(PickerActivity::class.java)
        ToolFlow.idle(1000); shot(picker, "05-picker-all")
        picker.binding.pager.currentItem = 1; ToolFlow.idle(1000); shot(picker, "06-picker-folders")
        problems.forEach(::println)
    }

    @Test
    fun compressScreens() {
        AppRun.fresh(); TestMedia.installMediaStore()
        val a = TestMedia.video(tmp.root, "a.mp4", seconds = 6); val b = TestMedia.video(tmp.root, "b.mp4")
        ToolFlow.pick(Process.Compress, a, b)
        val compress = open(CompressActivity::class.java); shot(compress, "07-compress")
        AppRun.tap(compress.binding.clCustom); shot(compress, "07-compress-custom")
        AppRun.tap(compress.binding.btnNext); shot(compress, compress.adHandler!!.dialog as Dialog, "08-name-dialog")
        ToolFlow.pick(Process.Convert, a)
        val conv = open(ConverterActivity::class.java); ToolFlow.waitFor("chips") { conv.loadingDialog == null }; shot(conv, "09-converter")
        problems.forEach(::println)
    }

    @Test
    fun mediaToolScreens() {
        AppRun.fresh(); TestMedia.installMediaStore()
        val a = TestMedia.video(tmp.root, "a.mp4", seconds = 6)
        ToolFlow.pick(Process.ToAudio, a)
        val audio = open(AudioActivity::class.java); ToolFlow.waitFor("formats") { audio.loadingDialog == null }; shot(audio, "10-audio")
        ToolFlow.pick(Process.Trim, a)
        val trim = open(TrimActivity::class.java); ToolFlow.waitFor("range") { trim.binding.controls.endValue > 5000f }; shot(trim, "11-trim")
        ToolFlow.pick(Process.Crop, a)
        val crop = open(CropActivity::class.java); ToolFlow.idle(2000); shot(crop, "12-crop")
        ToolFlow.pick(Process.FlipRotate, a)
        val flip = open(FlipRotateActivity::class.java); ToolFlow.waitFor("duration") { flip.loadingDialog == null }; shot(flip, "13-flip")
        shot(open(PlayActivity::class.java, Intent(AppRun.app, PlayActivity::class.java).putExtra("path", a.path).putExtra("duration", 6000L)), "17-play")
        problems.forEach(::println)
    }

    @Test
    fun resultScreens() {
        AppRun.fresh(); TestMedia.installMediaStore()
        shadowOf(AppRun.app).grantPermissions(POST_NOTIFICATIONS, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES)
        AppState.isRunning = false; AppState.lifecycleOwner = null
        AppState.lastTimestamp = System.currentTimeMillis()
        val src = TestMedia.video(tmp.root, "src.mp4", seconds = 2)
        val out = TestMedia.video(MediaUtils.getOutputDir().apply { mkdirs() }, "out.mp4", seconds = 2, width = 160, height = 90)
        val task = Task(arrayOf("-i", src.path, out.path), Media(1, MediaType.VIDEO, src.name, src.path, src.length(), 2000, 640, 360, 0, 0, 0, "content://x/1"),
            Process.Compress, AppState.lastTimestamp)
        runBlocking { CacheRecord(task, null, 0).invoke(this) }
        TestMedia.index(out)
        shot(open(OutputActivity::class.java, Intent(AppRun.app, OutputActivity::class.java).putExtra("session", AppState.lastTimestamp)), "16-output")
        val creation = open(CreationActivity::class.java); ToolFlow.idle(1000); shot(creation, "18-creations")
        PrefsHolder.prefs!!.edit().putString("cmd", "[]").commit()
        val endless = arrayOf("-re", "-stream_loop", "-1", "-i", src.path, "-c:v", "libx264", File(tmp.root, "loop.mp4").path)
        runBlocking { AppState.processTasks(arrayListOf(Task(endless, task.media, Process.Compress))) }
        val progress = Robolectric.buildActivity(ProgressActivity::class.java).setup()
        val service = Robolectric.buildService(MediaService::class.java, shadowOf(AppRun.app).nextStartedService).create().startCommand(0, 1)
        AppRun.idleUntil { AppState.progress > 0 }
        ToolFlow.idle(1000); shot(progress.get(), "14-progress")
        progress.get().onBackPressedDispatcher.onBackPressed()
        shot(progress.get(), ShadowDialog.getLatestDialog(), "15-stop-dialog")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnStop)!!.performClick(); ToolFlow.idle(500)
        service.destroy()
        problems.forEach(::println)
    }

    @Test
    fun settingScreens() {
        AppRun.fresh()
        val settings = open(SettingActivity::class.java); shot(settings, "19-settings")
        AppRun.tap(SettingsKit.row(settings.binding.rvTheme, 2)); shot(settings, "19-settings-swatch")
        AdsManager.allowedKeys = arrayListOf("rewardSetTheme"); AdsManager.rewardedHelper.isOnline = true
        AppRun.tap(settings.binding.btnNext); shot(settings, ShadowDialog.getLatestDialog(), "20-reward-dialog")
        ShadowDialog.getLatestDialog().dismiss()
        AppRun.tap((SettingsKit.row(settings.binding.rvTheme, settings.binding.rvTheme.adapter!!.itemCount - 2) as ViewGroup).getChildAt(0))
        shot(settings, ShadowDialog.getLatestDialog(), "21-tint-dialog")
        ShadowDialog.getLatestDialog().dismiss()
        RatingDialog(settings).show(); ToolFlow.idle(3000); shot(settings, ShadowDialog.getLatestDialog(), "22-rating-dialog")
        shot(open(ViewerActivity::class.java, Intent(AppRun.app, ViewerActivity::class.java).putExtra("content", 1)), "23-viewer")
        SettingsKit.resetAppState()
        problems.forEach(::println)
    }
}
