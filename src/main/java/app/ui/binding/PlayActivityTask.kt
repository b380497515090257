/*
 * Runs deferred PlayActivity steps by kind. Kind 0 loads the file at filePath into the preview
 * image through Glide and schedules kind 1 on the root view; every other kind dismisses the
 * loading dialog and clears it.
 */
package app.ui.binding

import com.video.compress.and.convert.ui.PlayActivity
import com.bumptech.glide.Glide
import ads.scar.LoadingDialog
import app.cache.GlideOptions

class PlayActivityTask(private val activity: PlayActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Glide.with(activity).load(activity.filePath).diskCacheStrategy(GlideOptions.CACHE_STRATEGY).into(activity.binding.ivPreview)
                // Posting the dismissal 200 ms later keeps the dialog up for at least that long
                // after the image load starts.
                activity.binding.rootView.postDelayed(PlayActivityTask(activity, 1), 200)
            }
            1 -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
            2 -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
            else -> {
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
        }
    }
}

/** PlayActivity keeps its loading dialog in `loading`. */
private var PlayActivity.loadingDialog: LoadingDialog?
    get() = loading
    set(value) {
        loading = value
    }
