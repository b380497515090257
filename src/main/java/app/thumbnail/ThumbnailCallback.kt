package app.thumbnail

import android.content.Context
import android.graphics.BitmapFactory
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * End of the ffmpeg frame grab started by ThumbnailLoader: when ffmpeg succeeded and wrote [file],
 * the frame is decoded, kept in [bitmapRef] and handed to [callback] as (true, bitmap); otherwise
 * [callback] gets (false, null). Runs on ffmpeg-kit's callback thread.
 */
class ThumbnailCallback(
    private val bitmapRef: Ref.ObjectRef<Any?>,
    @Suppress("unused") private val context: Context,
    private val file: File,
    private val callback: (success: Boolean, bitmap: Any?) -> Unit
) : FFmpegSessionCompleteCallback {

    override fun apply(session: FFmpegSession) {
        val bitmap = if (ReturnCode.isSuccess(session.returnCode) && file.exists()) {
            BitmapFactory.decodeFile(file.path)
        } else null
        if (bitmap == null) {
            callback(false, null)
            return
        }
        bitmapRef.element = bitmap
        callback(true, bitmap)
    }
}
