package app.media

import android.media.MediaScannerConnection
import android.net.Uri
import com.video.compress.and.convert.media.CreationActivity

/**
 * Follow-up of a delete on the My Creations screen. [kind] 2 (the one DeleteMediaAction uses once
 * every selected file is gone) drops the deleted rows from the list through
 * [CreationActivity.removeSelectedMedia], which also plays the delete animation and toasts.
 */
class CreationCallback(private val activity: CreationActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 2 && !activity.isActivityDead) activity.removeSelectedMedia()
    }
}

/**
 * Completion listener of the rescan that follows a direct delete: the MediaStore index is updated by
 * the scan itself, and the list is already updated by [CreationCallback], so nothing is left to do.
 */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) = Unit
}
