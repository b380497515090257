/*
 * TextWatcher with two roles, chosen by constructor. Kind 0 tracks an EditText's line count inside
 * a TextInputLayout and restores the minimum height captured at construction once lines are
 * removed. Kind 1 writes the edited text into a rename dialog's names at a fixed index and then
 * calls the adapter's host as a no-argument function. Only afterTextChanged does any work. The
 * fields are shared between kinds, so lineCount is a line count for kind 0 and a list index for
 * kind 1.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import app.dialog.RenameDialog
import app.picker.MediaGroupAdapter

class TextChangeListener : TextWatcher {
    val kind: Int
    val view: Any
    val owner: Any
    var lineCount: Int
    // Kind 0 only: the EditText's minimum height before any edit.
    private var originalMinimumHeight = 0

    constructor(layout: TextInputLayout, editText: EditText) {
        kind = 0
        owner = layout
        view = editText
        // Sets the starting count, so the first edit compares against the text as it stood at
        // construction.
        lineCount = editText.getLineCount()
        // What the layout records as the EditText's own minimum height when it adopts it.
        originalMinimumHeight = editText.minimumHeight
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
                // TextInputLayout's own label, counter and placeholder updates (private members of
                // the library) are left to the layout's internal watcher.
                val newLineCount = editText.lineCount
                // Going from 3 lines to 2 resets the minimum height, while going from 2 lines to 3
                // only records the new count.
                if (newLineCount != lineCount) {
                    // restore the minimum height once lines were removed
                    if (newLineCount < lineCount) {
                        val minimumHeight = editText.minimumHeight
                        if (minimumHeight != originalMinimumHeight) {
                            editText.minimumHeight = originalMinimumHeight
                        }
                    }
                    lineCount = newLineCount
                }
            }
            else -> {
                val dialog = view as RenameDialog
                val index = lineCount
                val adapter = owner as MediaGroupAdapter
                // The index must lie within names or the assignment throws. A null editable is
                // stored as the string "null". The host is then cast to a no-argument function and
                // called, and a host of another type throws ClassCastException.
                dialog.names[index] = editable.toString()
                (adapter.host as () -> Unit).invoke()
            }
        }
    }

    /**
     * Left empty because only the text after a change is used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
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
