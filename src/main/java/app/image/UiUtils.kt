package app.image

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.SortComparator
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import app.job.AppState
import util.ViewUtils

/**
 * The app's shared UI helpers: the two theme colours (set from the "primary"/"secondary"
 * preferences by CompConvApp.updateTheme), debounced clicks, gradient backgrounds, tints, toasts,
 * list setup, SDK checks and the media permission checks/requests.
 */
object UiUtils {

    /** Theme start colour; the app default is #5DFC76. */
    @JvmStatic
    var primaryColor: Int = Color.parseColor("#5DFC76")

    /** Theme end colour; the app default is #0066FF. */
    @JvmStatic
    var secondaryColor: Int = Color.parseColor("#0066FF")

    @JvmStatic
    @JvmName("primaryColorValue")
    fun getPrimaryColor(): Int = primaryColor

    @JvmStatic
    @JvmName("secondaryColorValue")
    fun getSecondaryColor(): Int = secondaryColor

    /** A second tap within this many milliseconds of the last handled one is ignored. */
    private const val CLICK_INTERVAL = 600L

    @JvmStatic
    fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    // ---- clicks ----

    /**
     * Single-click guard of a button: its action runs at most once per CLICK_INTERVAL, so a double
     * tap cannot open a screen twice. Each view keeps its own time, so an action that clicks
     * another view (the progress dialog's "add to queue" clicks the screen's) is not swallowed.
     */
    @JvmStatic
    fun setOnClickAction(view: View, action: () -> Any?) {
        var lastClickTime = -CLICK_INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= CLICK_INTERVAL) {
                lastClickTime = now
                action()
            }
        }
    }

    @JvmName("setOnClickActionExt")
    fun View.setOnClickAction(action: () -> Any?) = setOnClickAction(this, action)

    // ---- theme drawing ----

    /** Rounded left-to-right gradient from the primary to the secondary theme colour. */
    @JvmStatic
    fun createGradientDrawable(): GradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(primaryColor, secondaryColor)).apply {
            cornerRadius = ViewUtils.dpToPx(12).toFloat()
        }

    /** Image views get an image tint; any other view (buttons) a background tint. */
    @JvmStatic
    fun tintWithColor(view: View, color: Int) {
        val tint = ColorStateList.valueOf(color)
        if (view is ImageView) ImageViewCompat.setImageTintList(view, tint)
        else ViewCompat.setBackgroundTintList(view, tint)
    }

    @JvmStatic
    fun tintPrimary(view: View) = tintWithColor(view, primaryColor)

    @JvmStatic
    fun tintSecondary(view: View) = tintWithColor(view, secondaryColor)

    @JvmStatic
    fun tintViewWithColorResource(view: View, colorRes: Int) = tintWithColor(view, resolveColor(view.context, colorRes))

    // ---- visibility ----

    @JvmStatic
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    // ---- messages ----

    @JvmStatic
    fun showToast(context: Context, res: Int, vararg args: Any?) {
        val text = if (args.isEmpty()) context.getString(res) else context.getString(res, *args)
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Snackbar on the activity's content view. [duration] is a Snackbar length
     * (LENGTH_INDEFINITE = -2); an indefinite one gets an OK action that dismisses it.
     */
    @JvmStatic
    @JvmOverloads
    fun showSnackbar(activity: Activity, res: Int, args: Array<Any> = arrayOf(), duration: Int = Snackbar.LENGTH_LONG) {
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        val text = if (args.isEmpty()) activity.getString(res) else activity.getString(res, *args)
        val snackbar = Snackbar.make(root, text, duration)
        if (duration == Snackbar.LENGTH_INDEFINITE) {
            snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
        }
        snackbar.show()
    }

    // ---- lists ----

    /**
     * Prepares a list before first use, then runs [action]: no overscroll glow, a vertical
     * layout manager when the layout gives none, and item change animations only when [animate].
     */
    @JvmStatic
    fun animateRecyclerChanges(recyclerView: RecyclerView, animate: Boolean, action: () -> Any?) {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.itemAnimator = if (animate) DefaultItemAnimator().apply { supportsChangeAnimations = false } else null
        action()
    }

    /** Sorted copy by the picker's sort toggle (0 oldest first, otherwise newest first). */
    @JvmStatic
    fun sortMediaList(list: List<Media?>): List<Media> = ArrayList(list.filterNotNull().sortedWith(SortComparator(PickerActivity.sort)))

    @JvmStatic
    fun loadImageWithPlaceholder(imageView: ImageView, path: String?, placeholderRes: Int) {
        Glide.with(imageView.context).load(path).placeholder(placeholderRes).error(placeholderRes).into(imageView)
    }

    /** Audio rows have no frame: the app's audio artwork (see ImageView.showAudioArtwork). */
    @JvmStatic
    fun showAudioArtwork(imageView: ImageView) = imageView.showAudioArtwork()

    /** Dot indicator for the swipeable media cards: one dot per queued media. */
    @JvmStatic
    fun createPageIndicator(context: Context): IndicatorView = IndicatorView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setSliderColor(Color.LTGRAY, secondaryColor)
        setSliderWidth(ViewUtils.dpToPx(6).toFloat(), ViewUtils.dpToPx(16).toFloat())
        setSliderHeight(ViewUtils.dpToPx(6).toFloat())
        setSliderGap(ViewUtils.dpToPx(4).toFloat())
        setSlideMode(IndicatorSlideMode.WORM)
        setIndicatorStyle(IndicatorStyle.ROUND_RECT)
        setPageSize(AppState.taskQueue.size)
        notifyDataChanged()
    }

    /** True when the picture is wider than tall once the stored rotation is applied. */
    @JvmStatic
    fun isLandscape(media: Media?): Boolean {
        if (media == null) return false
        val rotated = media.orientation == 90 || media.orientation == 270
        val w = if (rotated) media.height else media.width
        val h = if (rotated) media.width else media.height
        return w > h
    }

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Appends an ffmpeg option and its value to a command list. */
    @JvmStatic
    fun addPair(list: MutableList<String>, key: String, value: String) {
        list.add(key)
        list.add(value)
    }

    // ---- windows ----

    /** Dialog window: transparent background (rounded layouts show), full width, bars hidden. */
    @JvmStatic
    fun configureDialogWindow(dialog: Dialog) {
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            WindowCompat.getInsetsController(this, decorView).let {
                it.hide(WindowInsetsCompat.Type.systemBars())
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * Hides the system bars while the window of [decorView] (a dialog's, typically) has focus;
     * they come back with a swipe.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun applyImmersiveMode(decorView: View) {
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    // ---- SDK levels ----

    @JvmStatic
    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isAtLeastR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @get:JvmName("atLeastR")
    val isAtLeastR: Boolean get() = isAtLeastR()

    @JvmStatic
    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    fun isAtLeastUpsideDownCake(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /** Scoped storage: external files dirs and MediaStore relative paths (Android 10+). */
    @JvmStatic
    fun isApiSupported(): Boolean = isAtLeastQ()

    /** startForeground with a service type exists from Android 10. */
    @JvmStatic
    fun hasForegroundServiceTypes(): Boolean = isAtLeastQ()

    /** "Selected photos and videos" access exists from Android 14. */
    @JvmStatic
    fun isPartialAccessSupported(): Boolean = isAtLeastUpsideDownCake()

    // ---- media permissions ----

    private fun granted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Video read access: full, or (Android 14+) the user-selected subset. */
    @JvmStatic
    fun hasVideoPermission(context: Context): Boolean = when {
        isAtLeastUpsideDownCake() -> granted(context, Manifest.permission.READ_MEDIA_VIDEO) ||
                granted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        isAtLeastTiramisu() -> granted(context, Manifest.permission.READ_MEDIA_VIDEO)
        else -> granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Image read access (GIFs): full, or (Android 14+) the user-selected subset. */
    @JvmStatic
    fun hasImagePermission(context: Context): Boolean = when {
        isAtLeastUpsideDownCake() -> granted(context, Manifest.permission.READ_MEDIA_IMAGES) ||
                granted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        isAtLeastTiramisu() -> granted(context, Manifest.permission.READ_MEDIA_IMAGES)
        else -> granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Android 14+: only "selected photos and videos" is granted, not full video access. */
    @JvmStatic
    fun hasPartialMediaAccess(context: Context): Boolean = isAtLeastUpsideDownCake() &&
            granted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) &&
            !granted(context, Manifest.permission.READ_MEDIA_VIDEO)

    /** The permissions asked before reading videos (plus notifications on Android 13+). */
    @JvmStatic
    fun videoPermissions(): Array<String> = mediaPermissions(Manifest.permission.READ_MEDIA_VIDEO)

    /** The permissions asked before reading GIF images (plus notifications on Android 13+). */
    @JvmStatic
    fun imagePermissions(): Array<String> = mediaPermissions(Manifest.permission.READ_MEDIA_IMAGES)

    /** [media] with the partial-access grant on Android 14+, the legacy storage permissions before 13. */
    private fun mediaPermissions(media: String): Array<String> = when {
        isAtLeastUpsideDownCake() -> arrayOf(
            media,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.POST_NOTIFICATIONS
        )
        isAtLeastTiramisu() -> arrayOf(media, Manifest.permission.POST_NOTIFICATIONS)
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @JvmStatic
    fun requestVideoPermissions(activity: Activity, launcher: ActivityResultLauncher<Array<String>>) {
        if (!activity.isFinishing) launcher.launch(videoPermissions())
    }

    @JvmStatic
    fun requestImagePermissions(activity: Activity, launcher: ActivityResultLauncher<Array<String>>) {
        if (!activity.isFinishing) launcher.launch(imagePermissions())
    }
}
