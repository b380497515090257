/*
 * Shows picked media grouped by folder in two lists that take turns being visible. `showMedia`
 * builds a name-sorted folder map once per view and feeds it to the folder adapter. A kind 0
 * `FolderSelectionHandler` opens a folder into the media list, and `backToFolders` switches back.
 * Both adapters are dropped when the view is destroyed.
 */
package app.picker

import com.video.compress.and.convert.R
import util.ViewUtils
import app.databinding.FolderPickerBinding
import app.image.BindingFragment
import app.media.MediaUtils
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.io.File
import java.util.TreeMap

class MediaFolderFragment : BindingFragment<FolderPickerBinding>() {

    /**
     * Binds the two lists by hand and throws with the resource name of the first list it cannot
     * find.
     */
    override fun createBinding(): FolderPickerBinding {
        val view = this.layoutInflater.inflate(R.layout.fragment_folder, null, false)
        // Id reported when one of the two lists is missing from the layout
        var missingId = R.id.rv_folder
        val rvFolder = ViewBindings.findChildViewById(view, R.id.rv_folder) as RecyclerView?
        if (rvFolder != null) {
            // `rv_folder` was found, so any failure from here on can only be `rv_video`.
            missingId = R.id.rv_video
            val rvVideo = ViewBindings.findChildViewById(view, R.id.rv_video) as RecyclerView?
            if (rvVideo != null) {
                return FolderPickerBinding(view as FrameLayout, rvFolder, rvVideo)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Clearing `folderAdapter` also lets `showMedia` run again once the view is recreated,
        // because its guard checks this field.
        folderAdapter = null
        mediaAdapter = null
        super.onDestroyView()
    }

    fun showMedia(media: MutableList<Media?>) {
        // Once the folder adapter exists, later calls are ignored.
        if (folderAdapter != null) {
            return
        }
        val folderMap: MutableMap<String?, MutableList<Media?>> =
            LinkedHashMap<String?, MutableList<Media?>>()
        for (item in media) {
            // A null entry in media throws here.
            // Grouped by the name of the folder holding the file (DCIM/Camera/a.mp4 -> "Camera").
            val folderName: String = File(item!!.path).parent.orEmpty().substringAfterLast(
                File.separator
            )
            // A file at the root gets an empty group name: for "/a.mp4" the parent is "/", and the
            // text after the last separator is "".
            var mediaList = folderMap[folderName]
            if (mediaList == null) {
                mediaList = java.util.ArrayList<Media?>()
                folderMap[folderName] = mediaList
            }
            mediaList.add(item)
        }
        // The `TreeMap` re-sorts folders by case-sensitive natural order, so "Zoo" comes before
        // "camera". The keys are never null here.
        this.mapped = TreeMap<String?, MutableList<Media?>?>(folderMap)
        this.folderAdapter = MediaGroupAdapter(
            this.requireActivity(),
            FolderSelectionHandler(this, 0)
        )
        binding!!.rvFolder.adapter = this.folderAdapter
        folderAdapter!!.submitList(mapped.entries.toList())
    }

    override fun onResume() {
        if (this.mediaAdapter != null) {
            // -1 means no row is selected. Otherwise that row is redrawn before the adapter's
            // playback is stopped.
            val pos = this.mediaAdapter!!.selectedPosition
            if (pos != -1) {
                this.mediaAdapter!!.notifyItemChanged(pos)
            }
            this.mediaAdapter!!.stopPlayback()
        }
        super.onResume()
    }

    var folderAdapter: MediaGroupAdapter? = null
    var mediaAdapter: MediaAdapter? = null
    lateinit var mapped: TreeMap<String?, MutableList<Media?>?>
    /**
     * Read once from the `PickerActivity` companion when the fragment is constructed.
     */
    val limit: Int = PickerActivity.Companion.limit

    /**
     * Returns true only when a folder was open and it switched back, which lets the caller consume
     * the back press. Emptying and nulling the media adapter makes the next folder open build a
     * fresh one.
     */
    fun backToFolders(): Boolean {
        if (binding!!.rvVideo.visibility == View.VISIBLE) {
            binding!!.rvFolder.alpha = 0f
            ViewUtils.setVisible(binding!!.rvFolder, true)
            ViewUtils.hide(binding!!.rvVideo)
            binding!!.rvFolder.animate().alpha(1f).start()
            mediaAdapter!!.submitList(emptyList<Media>())
            mediaAdapter = null
            return true
        }
        return false
    }

    /** Back on the picker: leaves an open folder first (true when it did). */
    fun onBackPressed(): Boolean = backToFolders()

    companion object {
        @JvmStatic
        fun newInstance(): MediaFolderFragment {
            return MediaFolderFragment()
        }
    }
}
