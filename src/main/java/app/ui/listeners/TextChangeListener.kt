package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import app.dialog.RenameDialog
import app.picker.MediaGroupAdapter

/**
 * The constructor sets the mode. Kind 0 follows an EditText inside a TextInputLayout. Kind 1
 * writes one entry of a rename dialog. In kind 0, lineCount holds the last seen line count; in
 * kind 1 it holds the entry index.
 */
class TextChangeListener : TextWatcher {
    val kind: Int
    val view: Any
    val owner: Any
    var lineCount: Int

    constructor(layout: TextInputLayout, editText: EditText) {
        kind = 0
        owner = layout
        view = editText
        // Starting from the current count means the first edit is compared against the initial
        // layout.
        lineCount = editText.getLineCount()
    }

    constructor(dialog: RenameDialog, index: Int, adapter: MediaGroupAdapter) {
        kind = 1
        view = dialog
        lineCount = index
        owner = adapter
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val editText = view as EditText
                val layout = owner as TextInputLayout
                layout.w(!layout.B0, false)
                if (layout.l) layout.p(editable)
                if (layout.t) layout.x(editable)
                val newLineCount = editText.lineCount
                // Only a change in line count is handled. Going from 3 lines to 2 resets the
                // minimum height; going from 2 to 3 just records 3.
                if (newLineCount != lineCount) {
                    // restore the minimum height once lines were removed
                    if (newLineCount < lineCount) {
                        val minimumHeight = editText.minimumHeight
                        if (minimumHeight != (layout as TextInputLayout).u0) {
                            editText.minimumHeight = (layout as TextInputLayout).u0
                        }
                    }
                    lineCount = newLineCount
                }
            }
            else -> {
                val dialog = view as RenameDialog
                val index = lineCount
                val adapter = owner as MediaGroupAdapter
                // The index must be within names or this throws. The adapter is notified only
                // after the new text is stored.
                dialog.names[index] = editable.toString()
                adapter.state.invoke()
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun onEditEnd(line: Int, offset: Int, column: Int, duration: CharSequence) {
    }

    private fun onEditProgress(line: Int, offset: Int, column: Int, duration: CharSequence) {
    }

    private fun onEditCommit(line: Int, offset: Int, column: Int, duration: CharSequence) {
    }

    private fun onEditStart(line: Int, offset: Int, column: Int, duration: CharSequence) {
    }
}
