/*
 * Works as a no-argument callback for the rename dialog, and which branch of invoke runs depends
 * only on the constructor's argument order. Both branches read the shared AppState.taskQueue. The
 * same-name branch only sets the check box held in binding.label. The output branch reads that
 * box, the dialog's names and extension, and AppState.process. It then hands one output file per
 * entry back to the dialog through update and dismisses the dialog afterwards.
 */
package app.review

import com.video.compress.and.convert.R
import android.os.Environment
import androidx.appcompat.widget.AppCompatCheckBox
import app.databinding.ListItemBinding
import app.dialog.RenameDialog
import app.image.UiUtils
import app.job.AppState
import app.media.MediaUtils
import com.video.compress.and.convert.model.Process
import java.io.File
import java.util.Locale

/**
 *  Click actions of the rename dialog:
 *  mode 0 syncs the same name check box with the entered names,
 *  mode 1 builds the output files with the chosen extension
 */

class ConvertFilesTask : () -> Unit {
    /**
     * The mode comes from the constructor's argument order: (binding, dialog) gives 0 and (dialog,
     * binding) gives 1.
     */
    private val mode: Int
    private val binding: ListItemBinding
    private val dialog: RenameDialog

    constructor(binding: ListItemBinding, dialog: RenameDialog) {
        mode = 0
        this.binding = binding
        this.dialog = dialog
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // An empty queue counts as all names matching, so the box is checked. Otherwise
                // the first queued item whose trimmed name is missing from dialog.names unchecks
                // it and stops the loop.
                if (AppState.taskQueue.isEmpty()) {
                    (binding.label as AppCompatCheckBox).isChecked = true
                    return
                } else {
                    for (media in AppState.taskQueue) {
                        if (!dialog.names.contains(MediaUtils.trimPath(media.name, false))) {
                            (binding.label as AppCompatCheckBox).isChecked = false
                            return
                        }
                    }
                }
                (binding.label as AppCompatCheckBox).isChecked = true
            }

            else -> {
                // build the output files for all entries
                var ext = dialog.ext as String

                // The localized text_original string is read through the dialog's baseDir cast to
                // a Context. Choosing it empties ext, so each file keeps its own extension from
                // getExtension further down.
                if (ext == (dialog.baseDir as android.content.Context).getString(R.string.text_original)) {
                    ext = ""
                } else {
                    // Locale.ROOT keeps the lowercasing independent of the device language.
                    ext = ext.lowercase(Locale.ROOT)
                }

                val useSameName = (binding.label as AppCompatCheckBox).isChecked
                val names = dialog.names
                // GIF output goes to a folder under Pictures, and audio output to one under Music,
                // when UiUtils.isAtLeastR holds. Otherwise both go under the external storage
                // root. Every other process uses MediaUtils.getOutputDir().
                val parent: File =
                    if (AppState.process == Process.ToGif) {

                        if (UiUtils.isAtLeastR) {
                            File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                "Video Compressor - Converter"
                            )
                        } else {
                            File(
                                Environment.getExternalStorageDirectory(),
                                "Video Compressor - Converter"
                            )
                        }
                    } else if (AppState.process.isAudio) {
                        if (UiUtils.isAtLeastR) {
                            File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                                "Video Compressor - Converter"
                            )
                        } else {
                            File(
                                Environment.getExternalStorageDirectory(),
                                "Video Compressor - Converter"
                            )
                        }
                    } else {
                        MediaUtils.getOutputDir()
                    }

                // Strips any run of trailing " (n)" suffixes, so "clip (1) (2)" becomes "clip"
                // before uniqueFilePath builds a name in the parent folder.
                val regex = "(\\s\\(\\d+\\))+$".toRegex()

                // With the box checked, names come from the queued media itself and the entered
                // names are ignored.
                val outputFiles = if (useSameName) {
                    AppState.taskQueue.map { media ->
                        MediaUtils.uniqueFilePath(
                            parent, MediaUtils.trimPath(media.name, false).replace(regex, ""), ext.ifEmpty {
                                MediaUtils.getExtension((media.name))
                            }
                        )
                    }
                } else {
                    // Entries are paired with the queue by index. When ext is empty, names must
                    // not be longer than the queue, or taskQueue[i] goes out of range.
                    names.mapIndexed { i, name ->
                        MediaUtils.uniqueFilePath(
                            parent, name.replace(regex, ""), ext.ifEmpty {
                                MediaUtils.getExtension(AppState.taskQueue[i].name)
                            }
                        )
                    }
                }

                dialog.update(outputFiles)
                dialog.dismiss()
            }
        }
    }

    constructor(dialog: RenameDialog, binding: ListItemBinding) {
        mode = 1
        this.dialog = dialog
        this.binding = binding
    }
}
