/*
 * Routes a view click to one of several handlers chosen by kind, casting the two stored arguments
 * to that handler's types. Callers must pass first and second in the order the chosen branch
 * expects, because a mismatch throws ClassCastException only on click. Several handlers pass the
 * work on to an adapter, its state or its owner rather than acting themselves.
 */
package app.picker

import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.job.AppState
import app.media.CallbackDispatcher
import app.options.KeyValue
import app.options.key
import app.ui.MediaAdapter
import app.ui.binding.ItemAdapter
import com.video.compress.and.convert.model.Media

/**
 * kind picks the handler; any kind other than 0 to 5 runs forwardKey.
 */
class DispatchClickListener(val kind: Int, val first: Any?, val second: Any?): View.OnClickListener {

    override fun onClick(v: View?) {
        // Kind 3 has no branch of its own, so it reaches forwardKey.
        when(kind) {
            0 -> openFolder(first , second)
            1 -> useMedia(first , second)
            2 -> runSnackbarAction(first , second , v)
            4 -> forwardMedia(first , second)
            5 -> clickMedia(first , second)
            else -> forwardKey(first , second)
        }
    }

    /**
     * Passes only the entry's key, not the whole entry, to the folder-selection handler.
     */
    private fun openFolder(it: Any?, entry: Any?) {
        val adapter = it as MediaGroupAdapter
        val entry = entry as Map.Entry<*, *>
        (adapter.state as FolderSelectionHandler).invoke(entry.key)
    }

    private fun useMedia(it: Any?, adapter: Any?) {
        val media = it as Media?
        val adapter = adapter as app.picker.MediaAdapter?
        AppState.taskQueue.clear()
        AppState.taskQueue.add(media!!)
        adapter!!.click(media)
    }

    private fun runSnackbarAction(it: Any?, clickListener: Any?, view: View?) {
        val callback = it as Snackbar
        val clickListener = clickListener as View.OnClickListener
        clickListener.onClick(view)
        callback.dismiss()
    }

    private fun forwardMedia(it: Any?, media: Any?) {
        ((it as ItemAdapter).owner as CallbackDispatcher).invoke(media as Media?)
    }

    private fun clickMedia(it: Any?, media: Any?) {
        val adapter = it as MediaAdapter
        val media = media as Media?
        adapter.onClick(media!!)
    }

    private fun forwardKey(it: Any?, keyValue: Any?) {
        ((it as ItemAdapter).owner as CallbackDispatcher).invoke((keyValue as KeyValue).key)
    }


}
