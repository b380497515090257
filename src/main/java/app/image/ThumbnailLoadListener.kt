package app.image

import B2.x_2

import app.media.MediaUtils

import android.graphics.drawable.Drawable
import android.widget.ImageView

import java.io.File

import q0.u_2

class ThumbnailLoadListener(val imageView: ImageView, val path: String) : Q2.f_2<Drawable> {

    override fun d(resource: Drawable, model: Any, dataSource: z2.a_2) {
        // Nothing extra to do once the image is shown
    }

    /**
     * On failure, the cached ImgThumb/<trimmed path>.jpg is shown if it exists. The method always
     * returns true.
     */
    override fun g(e: x_2?, target: R2.f_2<Drawable>): Boolean {
        // Fall back to the cached thumbnail when loading fails
        val thumb = File(imageView.context.cacheDir.toString() + File.separator + "ImgThumb", u_2.h(MediaUtils.trimPath(path, false), ".jpg"))
        if (thumb.exists()) {
            imageView.post(com.unity3d.services.ads.gmascar.managers.a_2(25, imageView, thumb))
        }
        return true
    }
}
