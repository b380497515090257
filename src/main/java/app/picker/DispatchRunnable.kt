package app.picker

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import app.job.AppState
import app.media.BackgroundTaskCoroutine
import com.airbnb.lottie.LottieAnimationView
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.ProgressActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.image.PlayerClickListener
import app.image.PlayerController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * kind picks the handler and first, second and third are cast to that handler's types, so callers
 * must pass arguments in the order the chosen branch expects; a mismatch throws ClassCastException
 * only when run. Any kind outside 0 to 27 runs bindPlayerViews.
 */
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    override fun run() {
        when(kind) {
            0 -> refreshFolderRow(first , second , third)
            1 -> refreshListRow(first , second , third)
            3 -> importPaths(first , second , third)
            4 -> showThumbnail(first , second , third)
            5 -> showTitle(first , second , third)
            else -> bindPlayerViews(first , second , third)
        }
    }

    /**
     * Kinds 0 (folder page) and 1 (all-media page) are the commit callbacks of a re-sorted list
     * (`submitList(sorted, DispatchRunnable(lastItem, oldList, fragment, kind))`): they rebind the
     * old last row so it drops its 200 px bottom margin.
     */
    fun refreshFolderRow(it: Any?, list: Any?, fragment: Any?) {
        val media = it as Media?
        val list = list as List<*>?
        val fragment = fragment as MediaFolderFragment?
        // Only refresh the single row while the selection is small
        if (media == null || list!!.size > 10) return
        // With a null adapter the whole call is skipped, including the indexOf lookup inside its
        // argument.
        fragment!!.mediaAdapter?.notifyItemChanged(fragment.mediaAdapter!!.currentList.indexOf(media))
    }

    fun refreshListRow(it: Any?, list: Any?, fragment: Any?) {
        val media = it as Media?
        val list = list as List<*>?
        val fragment = fragment as PickerFragment?
        if (media == null || list!!.size > 10) return
        // Unlike kind 0, a null adapter here throws instead of skipping.
        fragment!!.adapter!!.notifyItemChanged(fragment.adapter!!.currentList.indexOf(media))
    }

    fun importPaths(it: Any?, paths: Any?, runnable: Any?) {
        val activity = it as HomeActivity
        @Suppress("UNCHECKED_CAST")
        val paths = paths as Array<String>?
        val runnable = runnable as Function0<*>?
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(
            block = BackgroundTaskCoroutine(activity, paths, runnable, 2) as (suspend CoroutineScope.() -> Unit)
        )
        // launch returns without waiting for the block, so isPaused is cleared while the
        // background work may still be running.
        AppState.isPaused = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun showThumbnail(it: Any?, thumbnail: Any?, task: Any?) {
        val activity = it as ProgressActivity
        val thumbnail = thumbnail as Bitmap?
        val task = task as Task?
        if (activity.isActivityDead()) return
        // The bitmap wins when present; the media path is used only when thumbnail is null, and
        // then task must be non-null.
        val requestManager = Glide.with(activity)
        requestManager.load(thumbnail ?: task!!.media.path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
            // The new thumbnail cross-fades over the previous one.
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(activity.binding.thumbnailView)
    }

    /**
     * Sets the title and fades it to full alpha; runnable runs only when that fade ends and the
     * screen is still alive.
     */
    private fun showTitle(it: Any?, title: Any?, runnable: Any?) {
        val activity = it as ProgressActivity
        val title = title as String?
        val runnable = runnable as Function0<*>?
        if (activity.isActivityDead()) return
        activity.binding.titleView.text = title
        activity.binding.titleView.animate()
            .alpha(1f)
            .withEndAction(
                { if (!activity.isActivityDead()) runnable?.invoke() }
            )
            .start()
    }

    private fun bindPlayerViews(it: Any?, firstView: Any?, secondView: Any?) {
        val host = it as PlayerController
        val firstView = firstView as LottieAnimationView
        val secondView = secondView as LottieAnimationView
        // Both views are stored on the host before frames and the listener are set.
        host.thumbnail = firstView
        host.button = secondView
        firstView.setMinFrame(14)
        secondView.setMinFrame(14)
        // Only the second animation gets a click listener.
        secondView.setOnClickListener(PlayerClickListener(host, 1))
    }

}
