/*
 * Hosts the picker's media list. showMedia builds the adapter on its first call and afterwards
 * only submits new lists, so it must run after the view binding exists. The adapter is dropped in
 * onDestroyView, so a new view gets a fresh adapter on its next showMedia. Pausing redraws the
 * selected row and stops playback.
 */
package app.picker

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FrameRecyclerBinding
import app.image.BindingFragment
import app.image.UiUtils
import app.job.AppState
import app.media.CallbackDispatcher
import app.media.LazyValueFunction
import com.video.compress.and.convert.R
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process

class PickerFragment : BindingFragment<FrameRecyclerBinding>() {
    var adapter: MediaAdapter? = null
    /**
     * Read from PickerActivity once, when the fragment is constructed.
     */
    val limit: Int = PickerActivity.limit

    override fun createBinding(): FrameRecyclerBinding {
        val view: View = layoutInflater.inflate(R.layout.frame_recycler, null, false)
        val list = ViewBindings.findChildViewById(view, R.id.list) as RecyclerView?
        return if (list != null) {
            FrameRecyclerBinding(view as FrameLayout, list)
        } else {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list))
        }
    }

    fun showMedia(media: List<Media>) {
        if (adapter == null) {
            val activity = requireActivity()
            adapter = MediaAdapter(activity, CallbackDispatcher(this, 1))
            binding!!.list.adapter = adapter
            // The second argument is false only in Audio mode.
            UiUtils.animateRecyclerChanges(
                binding!!.list, AppState.process != Process.Audio, LazyValueFunction(2)
            )
        }
        adapter!!.submitList(media)
    }

    override fun onDestroyView() {
        // Cleared before super, so no adapter tied to the old RecyclerView is reused.
        adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        adapter?.let {
            // A value of -1 means no row is selected, so nothing is redrawn.
            it.selectedPosition.let { position ->
                if (position != -1) {
                    it.notifyItemChanged(position)
                }
            }
            it.stopPlayback()
        }
        super.onPause()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PickerFragment {
            return PickerFragment()
        }
    }

}
