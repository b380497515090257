package app.ui.binding

import com.bumptech.glide.Glide
import com.video.compress.and.convert.ui.PlayActivity

/**
 * Runnables the play screen posts. Kind 0 runs once the GIF view has its full size: it loads the
 * GIF at filePath into it and closes the loading dialog. Any other kind (3, posted once the media
 * duration is known) only closes the loading dialog.
 */
class PlayTimeTick(
    private val activity: PlayActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 0) {
            if (activity.isFinishing || activity.isDestroyed) return
            Glide.with(activity).asGif().load(activity.filePath).into(activity.binding!!.ivThumb)
        }
        activity.loading?.dismissDialog()
        activity.loading = null
    }
}
