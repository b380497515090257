/*
 * Shows a full-screen rename dialog with one editable output name per item in AppState.taskQueue,
 * and adds some File helpers. The constructor inflates and binds the layout, fills names from the
 * queue, wires the list, close icon and next button, then shows the dialog. The untyped fields
 * hold the constructor arguments and are cast back wherever they are read, and dismiss closes the
 * dialog and empties names.
 */
package app.dialog

import app.ui.binding.ActionDispatcher
import app.picker.MediaGroupAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.video.compress.and.convert.common.ui.NextButton
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Media
import app.databinding.ListItemBinding
import app.media.MediaUtils
import app.job.AppState
import app.review.ConvertFilesTask
import app.image.UiUtils
import java.io.File
import java.util.ArrayList
import java.util.Collections

class RenameDialog {

    /**
     * Holds the Context given to the main constructor, read back through context.
     */
    @JvmField
    var baseDir: Any? = null
    @JvmField
    var title: Any? = null
    @JvmField
    var ext: Any? = null
    @JvmField
    var onDismiss: Any? = null
    @JvmField
    var update: Any? = null
    /**
     * Backs names; it starts empty and is cleared by dismiss.
     */
    @JvmField
    var ogNames: Any? = null
    /**
     * The AppCompatDialog built by the main constructor, or null after dismiss.
     */
    @JvmField
    var dialog: Any? = null

    /** One editable output name per queued file (the list the rename rows edit). */
    @Suppress("UNCHECKED_CAST")
    val names: ArrayList<String> get() = ogNames as ArrayList<String>

    /** The context the dialog was built with. */
    val context: Context get() = baseDir as Context

    /** Hands the chosen output paths to the screen's callback. */
    @Suppress("UNCHECKED_CAST")
    fun update(outputFiles: List<String>) {
        (update as (List<String>) -> Any?).invoke(outputFiles)
    }

    constructor(context: Context, title: String, ext: String, onDismiss: Function0<*>, update: Function1<*, *>) {
        this.baseDir = context
        this.title = title
        this.ext = ext
        this.onDismiss = onDismiss
        this.update = update
        ogNames = ArrayList<Any?>()
        dialog = AppCompatDialog(context, 0)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_rename, null, false)
        // Bind the required child views; the id that is missing ends up in the exception below
        var missingId = R.id.btn_next
        val btnNext = ViewBindings.findChildViewById<NextButton>(view, R.id.btn_next)
        if (btnNext != null) {
            missingId = R.id.cb_all
            val cbAll = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.cb_all)
            if (cbAll != null) {
                missingId = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
                if (ivClose != null) {
                    missingId = R.id.rv_name
                    val rvName = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_name)
                    if (rvName != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                            val root = view as ConstraintLayout
                            val binding = ListItemBinding(root, btnNext, cbAll, ivClose, rvName)
                            (dialog as AppCompatDialog).requestWindowFeature(Window.FEATURE_NO_TITLE)
                            (dialog as AppCompatDialog).setContentView(root)
                            val window = (dialog as AppCompatDialog).window
                            if (window != null) {
                                UiUtils.applyImmersiveMode(window.decorView)
                                window.setBackgroundDrawableResource(R.color.window_transparent)
                                // The window fills the screen in both directions.
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            }
                            // With an empty queue the list gets no adapter and names stays empty.
                            val selected = AppState.taskQueue
                            if (!selected.isEmpty()) {
                                val names = ogNames as ArrayList<Any?>
                                // Adds one trimmed name per queued item in queue order, so
                                // position i in names matches item i of the queue.
                                names.addAll(selected.map { media: Media -> MediaUtils.trimPath(media.name, false) })
                                val adapter = MediaGroupAdapter(this, ConvertFilesTask(binding, this))
                                rvName.adapter = adapter
                                UiUtils.animateRecyclerChanges(rvName, true, ActionDispatcher(adapter, 7))
                            }
                            btnNext.setTitle(this.title as String)
                            UiUtils.setOnClickAction(binding.icon, ActionDispatcher(this, 8))
                            // Posted, so show runs on a later main-thread pass, after the dialog
                            // is shown below.
                            btnNext.post { btnNext.show() }
                            UiUtils.setOnClickAction(btnNext, ConvertFilesTask(this, binding))
                            (dialog as AppCompatDialog).setOnDismissListener { (onDismiss as Function0<*>).invoke() }
                            (dialog as AppCompatDialog).show()
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the recorded id becomes its resource name
        // in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Leaves every field null, so each field a member casts must be set before that member is
     * used.
     */
    constructor()

    fun deleteDirectory(name: String) {
        val file = File(baseDir as File, name)
        // Deletes only if the path exists; the result reflects only whether the top directory
        // itself was removed.
        if (file.exists() && deleteRecursive(file)) {
            file.path
        }
    }

    fun dismiss() {
        // Only a showing dialog is dismissed; a second call finds null and just clears the list
        // again.
        val current = dialog as AppCompatDialog?
        if (current != null && current.isShowing) {
            (dialog as AppCompatDialog).dismiss()
        }
        dialog = null
        (ogNames as ArrayList<*>).clear()
    }

    fun getFile(dirName: String, fileName: String): File {
        // mkdirs creates the folder and any missing parents; the returned File itself is not
        // created.
        val dir = File(onDismiss as File, dirName)
        dir.mkdirs()
        return File(dir, fileName)
    }

    companion object {
        @JvmStatic
        @Synchronized
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                if (file.isDirectory) {
                    return
                }
                file.toString()
                file.delete()
            }
            if (!file.mkdirs()) {
                file.toString()
            }
        }

        @JvmStatic
        fun deleteRecursive(file: File): Boolean {
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    deleteRecursive(child)
                }
            }
            return file.delete()
        }

        @JvmStatic
        fun asList(items: Array<Any?>?): List<*> {
            if (items == null) {
                return Collections.EMPTY_LIST
            }
            return items.asList()
        }
    }
}
