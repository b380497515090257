/*
 * Glide request listener that, when a drawable load fails, loads a cached JPEG thumbnail from the
 * ImgThumb folder in the cache directory into the same ImageView; successful loads are left to
 * Glide.
 */
package app.image

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import app.media.MediaUtils

import android.graphics.drawable.Drawable
import android.widget.ImageView

import java.io.File

class ThumbnailLoadListener(val imageView: ImageView, val path: String) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Nothing extra to do once the image is shown
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Fall back to the cached thumbnail when loading fails
        val thumb = File(imageView.context.cacheDir.toString() + File.separator + "ImgThumb", MediaUtils.trimPath(path, false) + ".jpg")
        if (thumb.exists()) {
            // Posting defers the new request until this failure callback has returned.
            imageView.post { Glide.with(imageView).load(thumb).into(imageView) }
        }
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is not run.
        return true
    }
}
