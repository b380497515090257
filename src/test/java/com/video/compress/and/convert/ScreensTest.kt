/*
 * Each test walks the app into a state and takes pictures of it. For every picture, shot measures
 * and draws the window's decor view into a 1080x2160 bitmap, checks the same view tree, and writes
 * a PNG. A dialog or popup is drawn over a copy of its activity's picture and checked with the
 * offset at which it was drawn. All problems go into one shared list, and each test asserts that
 * list is empty only at its end, so a single failure message reports every problem found. The
 * bitmap size is the configured w360dp-h720dp at xxhdpi: 360 times 3 is 1080 and 720 times 3 is
 * 2160.
 */
package com.video.compress.and.convert

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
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
import org.junit.Assert.assertTrue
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

/**
 * Draws every screen and dialog of the app at phone size into target/screens, and fails where a view that a user
 * taps has no size, lies off the screen (outside a scrolling container) or shows neither word nor image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class ScreensTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty list.
     */
    private val problems = ArrayList<String>()

    /**
     * Measures with EXACTLY where the picture must fill the size and with AT_MOST where the view
     * should wrap, so a wrap-content dialog 900 px wide comes out 900 px. The bitmap is at least
     * 1x1 because Bitmap.createBitmap rejects a zero dimension.
     */
    private fun draw(view: View, w: Int, h: Int, exactW: Boolean = true, exactH: Boolean = true): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, if (exactW) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(h, if (exactH) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return Bitmap.createBitmap(maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun save(bitmap: Bitmap, name: String) {
        // The path is relative to the working directory. absoluteFile makes the printed path
        // usable as it stands.
        val f = File("target/screens", "$name.png").absoluteFile
        f.parentFile.mkdirs(); f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $f")
    }

    /**
     * dx and dy give where the tree was drawn on the composite picture, so bounds are checked in
     * screen pixels.
     */
    private fun check(root: View, name: String, dx: Int = 0, dy: Int = 0) {
        // Inside a scrolling container a view may lie past the screen's edge: a scroll brings it in.
        fun walk(v: View, x: Int, y: Int, scrolled: Boolean) {
            // A hidden or gone view is skipped together with its whole subtree, since nothing
            // under it can be seen or tapped.
            if (v.visibility != View.VISIBLE) return
            val l = x + v.left; val t = y + v.top
            // Uses the resource entry name of the id where there is one, the number when lookup
            // fails (as for generated ids), and the class name when the view has no id.
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else v.javaClass.simpleName
            // Only views a user can tap are judged. Their children are still walked below either
            // way.
            if (v.isClickable || v.hasOnClickListeners()) {
                // An EditText is never judged empty because it accepts typing. A TextView needs
                // text, a background or a compound drawable, an ImageView needs a drawable or a
                // background, and a ViewGroup needs a child or a background.
                val empty = when (v) {
                    is EditText -> false
                    is TextView -> v.text.isNullOrEmpty() && v.background == null && v.compoundDrawables.all { it == null }
                    is ImageView -> v.drawable == null && v.background == null
                    is ViewGroup -> v.childCount == 0 && v.background == null
                    is SurfaceView -> false // a player's video surface: Robolectric decodes no frame into it
                    else -> v.background == null
                }
                val msg = when {
                    v.width == 0 || v.height == 0 -> "zero size ${v.width}x${v.height}"
                    // 1080 and 2160 are the screen edges. This test is skipped once any ancestor
                    // scrolls, because scrolling can bring the view in.
                    !scrolled && (l < 0 || t < 0 || l + v.width > 1080 || t + v.height > 2160) -> "outside the screen at $l,$t ${v.width}x${v.height}"
                    empty -> "shows nothing"
                    else -> null
                }
                if (msg != null) problems += "$name: $id $msg"
            }
            // Once set, scrolled stays true for the whole subtree below a scrolling container.
            val scrolls = scrolled || v is RecyclerView || v is ScrollView || v is NestedScrollView || v is HorizontalScrollView
            // An ordinary group shifts its children by its scroll offset, so it is subtracted to
            // get their position on screen.
            if (v is ViewGroup && v !is RecyclerView) for (i in 0 until v.childCount) walk(v.getChildAt(i), l - v.scrollX, t - v.scrollY, scrolls)
            // A RecyclerView moves its children itself instead of using its own scroll offset, so
            // their left and top are already where they are drawn.
            if (v is RecyclerView) for (i in 0 until v.childCount) walk(v.getChildAt(i), l, t, scrolls)
        }
        // Subtracting root.left and root.top puts the root at the origin before the draw offset is
        // added. A dialog drawn at x 90 therefore has its views checked from x 90.
        walk(root, dx - root.left, dy - root.top, false)
    }

    private fun shot(a: Activity, name: String): Bitmap {
        // Idles 300 ms first so posted layout and binding work lands in the picture.
        ToolFlow.idle(300)
        val b = draw(a.window.decorView, 1080, 2160)
        check(a.window.decorView, name)
        save(b, name)
        return b
    }

    private fun shot(a: Activity, d: Dialog, name: String) {
        ToolFlow.idle(300)
        // The copy is a separate mutable bitmap that the dim and the dialog are drawn onto.
        val screen = draw(a.window.decorView, 1080, 2160).copy(Bitmap.Config.ARGB_8888, true)
        val lp = d.window!!.attributes
        val decor = d.window!!.decorView
        // A dimension the dialog's window sets to MATCH_PARENT is measured exactly. Any other
        // dimension is measured at most the screen, so the dialog keeps its own size.
        val img = draw(decor, 1080, 2160, lp.width == WindowManager.LayoutParams.MATCH_PARENT, lp.height == WindowManager.LayoutParams.MATCH_PARENT)
        val c = Canvas(screen)
        // Alpha 128 out of 255 covers the screen with black at about half strength.
        c.drawColor(Color.argb(128, 0, 0, 0))
        val x = (1080 - img.width) / 2f
        // The dialog is centred across the screen. With bottom gravity it sits on the bottom edge,
        // otherwise it is centred vertically. An image of 900x600 goes to x 90 and y 780, or y
        // 1560 at the bottom.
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
        // Glide decodes the page picture on a background thread.
        ToolFlow.waitFor("page picture") { tour.findViewById<ImageView>(R.id.iv_thumb)?.drawable != null }
        shot(tour, "03-onboarding")
        // The media permissions are granted only now, so the earlier screens are drawn as they
        // look before access is given.
        shadowOf(AppRun.app).grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES)
        shot(open(HomeActivity::class.java), "04-home")
        // The failure message joins every problem on its own line.
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    @Test
    fun pickerScreens() {
        AppRun.fresh(); TestMedia.library()
        shadowOf(AppRun.app).grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES)
        val screen = ToolFlow.openPicker(Process.Compress).also { ToolFlow.idle(1000) }
        val picker = screen.get()
        shot(picker, "05-picker-all")
        // The !! fails the test when the position has no laid-out holder.
        fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView
        val all = picker.getImageFragment()!!.binding!!.list
        // The two taps select two items before the "selected" picture.
        AppRun.tap(all.row(0)); AppRun.tap(all.row(1)); shot(picker, "05-picker-selected")
        // Page 1 of the picker is the folder list, and tapping its first row opens that folder.
        picker.binding.pager.currentItem = 1; ToolFlow.idle(1000); shot(picker, "06-picker-folders")
        val folders = picker.getVideoFragment()!!.binding!!
        AppRun.tap(folders.rvFolder.row(0)); ToolFlow.idle(500); shot(picker, "06-picker-folder-open")
        screen.destroy()
        val audio = ToolFlow.openPicker(Process.Audio).also { ToolFlow.idle(1000) }
        shot(audio.get(), "05-picker-audio")
        // Waits 3.5 s after tapping the first audio row, so the picture shows the row's playing
        // state.
        AppRun.tap(audio.get().getImageFragment()!!.binding!!.list.row(0)); ToolFlow.idle(3500); shot(audio.get(), "05-picker-audio-playing")
        audio.destroy()
        // Nothing to list, and only some videos shared with the app: the empty state and the refresh button.
        TestMedia.installMediaStore(); AppState.process = Process.Compress
        // Full video access is denied and only user-selected access is granted, while the media
        // store has nothing to list. This gives both the empty state and the refresh button.
        shadowOf(AppRun.app).denyPermissions(READ_MEDIA_VIDEO)
        shadowOf(AppRun.app).grantPermissions(READ_MEDIA_VISUAL_USER_SELECTED)
        val empty = Robolectric.buildActivity(PickerActivity::class.java).setup()
        ToolFlow.waitFor("empty state") { empty.get().binding.tvNoData.visibility == View.VISIBLE }
        ToolFlow.idle(1000); shot(empty.get(), "05-picker-empty")
        empty.destroy()
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    @Test
    fun compressScreens() {
        AppRun.fresh(); TestMedia.installMediaStore()
        val a = TestMedia.video(tmp.root, "a.mp4", seconds = 6); val b = TestMedia.video(tmp.root, "b.mp4")
        ToolFlow.pick(Process.Compress, a, b)
        // A popup (dropdown list, hint bubble) drawn where it drops: under its anchor, or above it when it doesn't fit.
        fun popupShot(act: Activity, anchor: View, name: String) {
            ToolFlow.idle(300)
            val popup = shadowOf(AppRun.app).latestPopupWindow
            val screen = draw(act.window.decorView, 1080, 2160).copy(Bitmap.Config.ARGB_8888, true)
            val at = IntArray(2).also { anchor.getLocationInWindow(it) }
            val decor = popup.contentView.rootView
            // A popup with a set width is measured exactly at that width. Otherwise it wraps
            // within the screen width, and its height always wraps.
            val img = draw(decor, if (popup.width > 0) popup.width else 1080, 2160, popup.width > 0, false)
            // The popup goes under its anchor when it fits within 2160, otherwise above it, and
            // never above the top edge. An anchor at y 1800 and 120 high with a 400-high popup
            // needs 2320, so the popup is drawn at y 1400.
            val y = if (at[1] + anchor.height + img.height <= 2160) at[1] + anchor.height else maxOf(0, at[1] - img.height)
            Canvas(screen).drawBitmap(img, at[0].toFloat(), y.toFloat(), null)
            // Both the activity below and the popup are checked, the popup at the place where it
            // was drawn.
            check(act.window.decorView, name); check(decor, name, at[0], y)
            save(screen, name)
        }
        val compress = open(CompressActivity::class.java); shot(compress, "07-compress")
        AppRun.tap(compress.binding.firstSelector); popupShot(compress, compress.binding.llSpeed, "07-compress-dropdown")
        // The dropdown is dismissed first, so latestPopupWindow below is the one opened by the
        // second selector.
        shadowOf(AppRun.app).latestPopupWindow.dismiss(); ToolFlow.idle()
        AppRun.tap(compress.binding.secondSelector)
        // Finds the popup row by its visible text. single() fails the test when no row or more
        // than one row matches.
        val rows = ArrayList<View>().also { shadowOf(AppRun.app).latestPopupWindow.contentView.findViewsWithText(it, compress.getString(R.string.encoder_quality), View.FIND_VIEWS_WITH_TEXT) }
        AppRun.tap(rows.single()); shot(compress, compress.hintDialog!!, "07-compress-encoder")
        AppRun.tap(compress.hintDialog!!.findViewById(R.id.ivClose)!!)
        // jumpDrawablesToCurrentState ends state-change animations on the backgrounds, so the
        // custom option is drawn in its final state.
        AppRun.tap(compress.binding.clCustom); compress.binding.root.jumpDrawablesToCurrentState(); shot(compress, "07-compress-custom")
        AppRun.tap(compress.binding.btnNext); shot(compress, compress.renameDialog!!.dialog as Dialog, "08-name-dialog")
        // The same clips are picked again, and the seen flag for the hint is cleared, so the new
        // CompressActivity shows its hint popup.
        ToolFlow.pick(Process.Compress, a, b); PrefsHolder.prefs!!.edit().putBoolean("is_seen_comp_hint", false).commit()
        val toured = open(CompressActivity::class.java); popupShot(toured, toured.binding.firstSelector, "07-compress-hint")
        ToolFlow.pick(Process.Convert, a)
        // Each tool screen is shot only after its loading dialog has gone, which is the sign that
        // its data is in place.
        val conv = open(ConverterActivity::class.java); ToolFlow.waitFor("chips") { conv.loadingDialog == null }; shot(conv, "09-converter")
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    @Test
    fun mediaToolScreens() {
        AppRun.fresh(); TestMedia.installMediaStore()
        val a = TestMedia.video(tmp.root, "a.mp4", seconds = 6)
        ToolFlow.pick(Process.ToAudio, a)
        val audio = open(AudioActivity::class.java); ToolFlow.waitFor("formats") { audio.loadingDialog == null }; shot(audio, "10-audio")
        ToolFlow.pick(Process.Trim, a)
        // The clip is 6 s long, so a range end past 5000 ms shows that the duration was read.
        val trim = open(TrimActivity::class.java); ToolFlow.waitFor("range") { trim.binding.controls.endValue > 5000f }; shot(trim, "11-trim")
        ToolFlow.pick(Process.Crop, a)
        // Robolectric decodes no video: its frame retriever hands Glide one frame of the clip (as in CropTest).
        org.robolectric.shadows.util.DataSource.setFileDescriptorTransform { _, _ -> a.path }
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(a.path, -1, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(70, 90, 140)) })
        val crop = open(CropActivity::class.java); ToolFlow.waitFor("frame") { crop.loadingDialog == null }; shot(crop, "12-crop")
        // Builds a loading dialog over the crop screen, takes its picture as the latest dialog,
        // and then dismisses it.
        ads.scar.LoadingDialog(crop, R.string.please_wait).also { shot(crop, ShadowDialog.getLatestDialog(), "12-loading-dialog") }.dismissDialog()
        ToolFlow.pick(Process.FlipRotate, a)
        val flip = open(FlipRotateActivity::class.java); ToolFlow.waitFor("duration") { flip.loadingDialog == null }; shot(flip, "13-flip")
        shot(open(PlayActivity::class.java, Intent(AppRun.app, PlayActivity::class.java).putExtra("path", a.path).putExtra("duration", 6000L)), "17-play")
        val song = TestMedia.audio(tmp.root, "s.mp3")
        shot(open(PlayActivity::class.java, Intent(AppRun.app, PlayActivity::class.java).putExtra("path", song.path).putExtra("duration", 2000L)), "17-play-audio")
        val gif = TestMedia.gif(tmp.root, "g.gif")
        val gifPlay = open(PlayActivity::class.java, Intent(AppRun.app, PlayActivity::class.java).putExtra("path", gif.path).putExtra("duration", 2000L))
        // Waits for the loading state to clear before waiting for the drawable.
        ToolFlow.waitFor("gif") { gifPlay.loading == null }
        // Glide decodes the GIF off the main thread.
        ToolFlow.waitFor("gif shown") { gifPlay.binding.ivThumb.drawable != null }
        shot(gifPlay, "17-play-gif")
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    @Test
    fun resultScreens() {
        AppRun.fresh(); TestMedia.installMediaStore()
        shadowOf(AppRun.app).grantPermissions(POST_NOTIFICATIONS, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, READ_MEDIA_IMAGES)
        // Clears any running state before the history entry is written and the output screen is
        // opened.
        AppState.isRunning = false; AppState.stateData = null
        AppState.lastTimestamp = System.currentTimeMillis()
        val src = TestMedia.video(tmp.root, "src.mp4", seconds = 2)
        // The output folder is created first because the output clip is written straight into it.
        val out = TestMedia.video(MediaUtils.getOutputDir().apply { mkdirs() }, "out.mp4", seconds = 2, width = 160, height = 90)
        val task = Task(arrayOf("-i", src.path, out.path), Media(1, MediaType.VIDEO, src.name, src.path, src.length(), 2000, 640, 360, 0, 0, 0, "content://x/1"),
            Process.Compress, AppState.lastTimestamp)
        runBlocking { CacheRecord(task, null, 0).invoke(this) }
        TestMedia.index(out)
        shot(open(OutputActivity::class.java, Intent(AppRun.app, OutputActivity::class.java).putExtra("session", AppState.lastTimestamp)), "16-output")
        val creation = open(CreationActivity::class.java); ToolFlow.idle(1000); shot(creation, "18-creations")
        ToolFlow.tap(creation.binding.animDelete); shot(creation, "18-creations-select") // first press: select mode
        ToolFlow.tap(creation.binding.animSelect); ToolFlow.idle(4000); shot(creation, "18-creations-all") // all selected
        // The queue and the stored "cmd" list are emptied so that the only task processed is the
        // one below.
        AppState.taskQueue.clear()
        PrefsHolder.prefs!!.edit().putString("cmd", "[]").commit()
        // In ffmpeg terms, -re reads the input at its own rate and -stream_loop -1 repeats it
        // without end. The job therefore stays in progress long enough for the progress and
        // stop-dialog pictures.
        val endless = arrayOf("-re", "-stream_loop", "-1", "-i", src.path, "-c:v", "libx264", File(tmp.root, "loop.mp4").path)
        runBlocking { AppState.processTasks(arrayListOf(Task(endless, task.media, Process.Compress))) }
        val progress = Robolectric.buildActivity(ProgressActivity::class.java).setup()
        // The service is built from the intent the app started while processing tasks and is given
        // one start command, as the system would do.
        val service = Robolectric.buildService(MediaService::class.java, shadowOf(AppRun.app).nextStartedService).create().startCommand(0, 1)
        // Waits until progress is above zero so the progress picture shows a running job.
        AppRun.idleUntil { AppState.progress > 0 }
        ToolFlow.idle(1000); shot(progress.get(), "14-progress")
        // Pressing back on the progress screen brings up the stop dialog. Pressing its stop button
        // ends the job before the service is destroyed.
        progress.get().onBackPressedDispatcher.onBackPressed()
        shot(progress.get(), ShadowDialog.getLatestDialog(), "15-stop-dialog")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnStop)!!.performClick(); ToolFlow.idle(500)
        service.destroy()
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    @Test
    fun settingScreens() {
        AppRun.fresh()
        val settings = open(SettingActivity::class.java); shot(settings, "19-settings")
        AppRun.tap(SettingsKit.row(settings.binding.rvTheme, 2)); ToolFlow.idle(600); shot(settings, "19-settings-swatch")
        // The reward key is allowed and the device is online, so the next button shows the reward
        // dialog.
        AdsManager.allowedKeys = arrayListOf("rewardSetTheme"); AdsManager.networkMonitor.isOnline = true
        AppRun.tap(settings.binding.btnNext); shot(settings, ShadowDialog.getLatestDialog(), "20-reward-dialog")
        ShadowDialog.getLatestDialog().dismiss()
        // The first child of the second-to-last theme row opens the tint dialog.
        AppRun.tap((SettingsKit.row(settings.binding.rvTheme, settings.binding.rvTheme.adapter!!.itemCount - 2) as ViewGroup).getChildAt(0))
        shot(settings, ShadowDialog.getLatestDialog(), "21-tint-dialog")
        ShadowDialog.getLatestDialog().dismiss()
        // The 3 s idle lets the rating dialog's intro finish before its picture is taken.
        RatingDialog(settings).show(); ToolFlow.idle(3000); shot(settings, ShadowDialog.getLatestDialog(), "22-rating-dialog")
        shot(open(ViewerActivity::class.java, Intent(AppRun.app, ViewerActivity::class.java).putExtra("content", 1)), "23-viewer")
        // The ad keys, network flag and preferences changed above are reset so they do not carry
        // into other tests.
        SettingsKit.resetAppState()
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }
}
