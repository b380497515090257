/*
 * Resolves each shared URI to a file path on the IO dispatcher, one at a time, keeping their order
 * and dropping any URI that resolves to null.
 */
package app.ui.binding

import app.job.AppState
import app.media.MediaUtils
import app.media.UriPathResolver
import com.video.compress.and.convert.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PathCollector(private val activity: HomeActivity) {

    suspend fun collect(): Array<String> {
        val outList = ArrayList<String>()
        for (uri in AppState.sharedUris) {
            val path = withContext(Dispatchers.IO) {
                with(UriPathResolver) { activity.getRealPath(uri) }
            }
            if (path != null) outList.add(path)
        }
        return outList.toTypedArray()
    }
}
