package app.ui.binding

import app.databinding.ActivityPlayBinding
import com.video.compress.and.convert.ui.PlayActivity
import com.bumptech.glide.b_2
import app.cache.GlideOptions

/**
 * Kind 0 loads the preview, then posts kind 1 to close the loading dialog 200 ms later. Every
 * other kind only closes it.
 */
class PlayActivityTask(private val activity: PlayActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val s = PlayActivity.initialState
                b_2.a(activity).e.d(activity).g(activity.filePath).e(GlideOptions.CACHE_STRATEGY).A((activity.binding as ActivityPlayBinding).ivPreview)
                (activity.binding as ActivityPlayBinding).rootView.postDelayed(PlayActivityTask(activity, 1), 200)
            }
            1 -> {
                val s = PlayActivity.initialState
                // Clearing the field after dismissing makes repeated runs do nothing.
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
            2 -> {
                val s = PlayActivity.initialState
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
            else -> {
                val s = PlayActivity.initialState
                activity.loadingDialog?.dismissDialog()
                activity.loadingDialog = null
            }
        }
    }
}
