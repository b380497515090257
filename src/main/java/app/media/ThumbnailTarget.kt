/*
 * Glide target that hands a loaded bitmap to the callback with false; when Glide fails, it asks
 * MediaUtils.loadThumbnail to regenerate the thumbnail from the video, which answers through the
 * same callback.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.binding.CallbackAdapter

class ThumbnailTarget(
    private val callback: CallbackAdapter,
    private val context: Context,
    private val path: String
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(drawable: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(false, resource)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        MediaUtils.loadThumbnail(context, path, true, callback)
    }
}
