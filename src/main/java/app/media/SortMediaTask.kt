package app.media

import app.job.updateGalleryList
import app.job.updatePickerList
import app.picker.MediaFolderFragment
import app.picker.PickerFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Picker sort step (MediaSelectAction 1), launched in the fragment's lifecycle scope: re-sorts the
 * list shown by [fragment] in the order now set in PickerActivity.sort ([kind] 3: the flat list of
 * a PickerFragment, 4: the media list of a MediaFolderFragment), then runs [after], which hides the
 * picker's progress view. The completion argument of the call site is not used.
 */
class SortMediaTask(
    private val fragment: Any,
    private val after: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> (fragment as PickerFragment).updatePickerList()
            4 -> (fragment as MediaFolderFragment).updateGalleryList()
        }
        after()
    }
}
