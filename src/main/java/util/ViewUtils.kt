package util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf as coreBundleOf
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * View helpers shared by every screen: dp conversion, visibility changes (optionally faded),
 * margins/sizes, shimmer placeholders, main-thread posting and small Bundle/asset helpers.
 * The packages app.view, app.ui, app.util, app.views, app.utils, app.image, views, utils and
 * display name this same object through type aliases.
 */
object ViewUtils {

    private const val FADE_MS = 250L
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // ---- sizes ----

    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    /** Sets the start and end margins (px) of a view inside a MarginLayoutParams parent. */
    @JvmStatic
    fun applyMargins(view: View, start: Int, end: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = start
        params.marginEnd = end
        params.leftMargin = start
        params.rightMargin = end
        view.layoutParams = params
    }

    @JvmStatic
    fun applySize(view: View, width: Int, height: Int) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    /** Collapses a container to zero height and hides it. */
    @JvmStatic
    fun collapse(view: View) {
        view.layoutParams?.let {
            it.height = 0
            view.layoutParams = it
        }
        view.visibility = View.GONE
    }

    // ---- visibility ----

    /** Makes the view visible; with [animate] it fades in from transparent. */
    @JvmStatic
    @JvmOverloads
    fun show(view: View, animate: Boolean = false) {
        if (animate && view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(FADE_MS).start()
        } else {
            view.animate().cancel()
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
    }

    /** Removes the view from the layout (GONE); with [animate] it fades out first. */
    @JvmStatic
    @JvmOverloads
    fun hide(view: View, animate: Boolean = false) {
        if (animate && view.visibility == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(FADE_MS).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
            }.start()
        } else {
            view.animate().cancel()
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun gone(view: View) = hide(view, false)

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = if (visible) show(view) else hide(view)

    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) = setVisible(view, !hidden)

    @JvmStatic
    fun setShown(view: View, shown: Boolean) = setVisible(view, shown)

    /** Visibility change with a fade. */
    @JvmStatic
    fun setShownAnimated(view: View, shown: Boolean) = if (shown) show(view, true) else hide(view, true)

    @JvmStatic
    fun updateVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun applyVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    @JvmOverloads
    fun showView(view: View, animate: Boolean = false) = show(view, animate)

    @JvmStatic
    @JvmOverloads
    fun hideView(view: View, animate: Boolean = false) = hide(view, animate)

    @JvmStatic
    @JvmOverloads
    fun visibleView(view: View, animate: Boolean = false) = show(view, animate)

    @JvmStatic
    @JvmOverloads
    fun goneView(view: View, animate: Boolean = false) = hide(view, animate)

    /** Reveals a native-ad container once it holds its placeholder. */
    @JvmStatic
    fun setupContainer(view: View) = show(view, true)

    // ---- shimmer placeholders ----

    /** Starts the shimmer and shows it, or stops it; a stopped shimmer is hidden. */
    @JvmStatic
    fun setShimmer(shimmer: ShimmerFrameLayout, running: Boolean) {
        if (running) {
            show(shimmer)
            shimmer.startShimmer()
        } else {
            shimmer.stopShimmer()
            shimmer.hideShimmer()
        }
    }

    /**
     * Ends a shimmer placeholder: the animation stops; with [keep] the layout stays visible
     * (the ad is shown inside it), otherwise it is removed.
     */
    @JvmStatic
    fun stopShimmer(shimmer: ShimmerFrameLayout, keep: Boolean) {
        shimmer.stopShimmer()
        shimmer.hideShimmer()
        if (keep) show(shimmer) else hide(shimmer)
    }

    // ---- threads, transitions ----

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Activity transition from a (enter, exit) pair of anim resources. */
    @JvmStatic
    fun applyTransition(activity: Activity, anims: Pair<Int, Int>) {
        if (Build.VERSION.SDK_INT >= 34) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, anims.first, anims.second)
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(anims.first, anims.second)
        }
    }

    // ---- bundles, assets ----

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = coreBundleOf(*pairs)

    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = coreBundleOf(*pairs)

    @JvmStatic
    fun toParams(vararg pairs: Pair<String, Any?>): Bundle = coreBundleOf(*pairs)

    /** Text of an asset file, or null when it is missing or unreadable. */
    @JvmStatic
    fun readText(context: Context, assetName: String): String? = try {
        context.assets.open(assetName).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }
}
