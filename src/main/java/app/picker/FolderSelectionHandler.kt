/*
 * Handles picker clicks in two modes chosen by `kind`. Kind 0 gets a folder name and switches the
 * owning fragment from its folder list to that folder's media list, creating the media adapter
 * with a kind 1 handler. Any other kind gets a `Media` and forwards it to `PickerActivity`.
 */
package app.picker

import util.ViewUtils
import app.image.UiUtils
import app.job.AppState
import app.media.LazyValueFunction
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process

class FolderSelectionHandler(
    val owner: MediaFolderFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (kind) {
        0 -> {
            val folderName = item as String
            val binding = owner.binding!!
            binding.rvVideo.tag = folderName

            // The media adapter is created on the first folder open and then reused.
            // `backToFolders` sets it back to null, so the next open creates a new one.
            if (owner.mediaAdapter == null) {
                owner.mediaAdapter = MediaAdapter(
                    owner.requireActivity(),
                    FolderSelectionHandler(owner, 1)
                )
                binding.rvVideo.adapter = owner.mediaAdapter
                UiUtils.animateRecyclerChanges(
                    binding.rvVideo,
                    AppState.process != Process.Audio,
                    LazyValueFunction(1)
                )
            }

            // For a folder name missing from `mapped`, null is submitted to the adapter.
            owner.mediaAdapter!!.submitList(
                owner.mapped[folderName]?.let { UiUtils.sortMediaList(it) }
            )

            // The list starts transparent and fades in to full opacity while the folder list is
            // hidden.
            binding.rvVideo.alpha = 0f
            ViewUtils.setVisible(binding.rvVideo, true)
            ViewUtils.hide(binding.rvFolder)
            binding.rvVideo.animate().alpha(1f).start()
        }
        else -> {
            val media = item as Media
            (owner.requireActivity() as PickerActivity).onMediaSelected(media)
        }
    }
    }

}
