/*
 * Produces a thumbnail bitmap for a media file, stores it in the shared reference and reports it
 * through the callback. An existing file is decoded directly; otherwise, when FFmpeg is enabled,
 * one frame is extracted into that file asynchronously and ThumbnailCallback takes over. If
 * neither applies, failure is reported with no bitmap.
 */
package app.media

import android.content.Context
import app.thumbnail.ThumbnailCallback
import com.arthenica.ffmpegkit.FFmpegKit
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import kotlin.jvm.internal.Ref

class ThumbnailLoader(private val file: File, private val bitmapRef: Ref.ObjectRef<Any?>, private val context: Context, private val callback: (success: Boolean, bitmap: Any?) -> Unit, private val useFfmpeg: Boolean, private val inputPath: String) {
    fun load() {
        if (file.exists()) {
            // The get() call blocks the calling thread until decoding finishes.
            val bitmap = Glide.with(context).asBitmap().load(file.path).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get()
            bitmapRef.element = bitmap
            callback(true, bitmap)
        } else if (useFfmpeg) {
            val path = file.path
            // Grabs one frame at the one-second mark, halved in width and height, and writes it to
            // the thumbnail file's path.
            FFmpegKit.executeWithArgumentsAsync(arrayOf(
                "-i",
                inputPath,
                "-ss",
                "1",
                "-vframes",
                "1",
                "-vf",
                "scale=iw/2:ih/2",
                "-q:v",
                "2",
                path,
            ), ThumbnailCallback(bitmapRef, context, file, callback))
        } else {
            callback(false, null)
        }
    }
}
