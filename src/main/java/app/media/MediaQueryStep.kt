package app.media

import android.content.Context
import com.video.compress.and.convert.model.Media
import kotlinx.coroutines.CoroutineScope

/**
 * Background step of the picker load: runs the MediaStore query of [kind] (0 audio, 1 GIF,
 * 2 the app's outputs, anything else videos) for [context] and yields the list. Meant for
 * `withContext(Dispatchers.IO, ...)`; the completion argument of the call sites is not used.
 */
class MediaQueryStep(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> List<Media> {

    override suspend fun invoke(scope: CoroutineScope): List<Media> =
        MediaQueryTask(kind, context).query()
}
