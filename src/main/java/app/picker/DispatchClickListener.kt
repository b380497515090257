package app.picker

import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.job.AppState
import app.media.ItemClickAction
import app.options.KeyValue
import app.options.key
import app.ui.MediaAdapter
import app.ui.binding.ItemAdapter
import com.video.compress.and.convert.model.Media

/**
 * kind picks the handler; any kind other than 0 to 5 runs appUi6.
 */
class DispatchClickListener(val kind: Int, val first: Any?, val second: Any?): View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> appPicker0(first , second)
            1 -> appPicker1(first , second)
            2 -> appTasks2(first , second , v)
            4 -> appUi4(first , second)
            5 -> appUi5(first , second)
            else -> appUi6(first , second)
        }
    }

    private fun appPicker0(it: Any?, entry: Any?) {
        val adapter = it as MediaGroupAdapter
        val entry = entry as Map.Entry<*, *>
        (adapter.state as FolderSelectionHandler).invoke(entry.key)
    }

    private fun appPicker1(it: Any?, adapter: Any?) {
        val media = it as Media?
        val adapter = adapter as app.picker.MediaAdapter?
        AppState.taskQueue.clear()
        AppState.taskQueue.add(media!!)
        adapter!!.click(media)
    }

    private fun appTasks2(it: Any?, clickListener: Any?, view: View?) {
        val callback = it as Snackbar
        val clickListener = clickListener as View.OnClickListener
        // The wrapped listener runs before dismiss(1); if it throws, dismiss is skipped.
        clickListener.onClick(view)
        callback.dismiss()
    }

    private fun appUi4(it: Any?, media: Any?) {
        ((it as ItemAdapter).owner as ItemClickAction).invoke(media as Media?)
    }

    private fun appUi5(it: Any?, media: Any?) {
        val adapter = it as MediaAdapter
        val media = media as Media?
        adapter.onClick(media!!)
    }

    private fun appUi6(it: Any?, keyValue: Any?) {
        ((it as ItemAdapter).owner as ItemClickAction).invoke((keyValue as KeyValue).key)
    }


}
