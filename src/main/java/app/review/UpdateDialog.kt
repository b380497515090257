/*
 * Shows a prompt to update the app, checking that every required view exists, and keeps the found
 * views in binding. A skip counter in PrefsHolder decides whether a close icon is offered, and the
 * update button and label get their action and a one-time pulse.
 */
package app.review

import com.video.compress.and.convert.R
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import androidx.appcompat.app.AppCompatDialog
import app.databinding.ListItemBinding
import app.image.UiUtils
import app.media.DeferredAction
import prefs.PrefsHolder
import app.ui.binding.ActionDispatcher
import util.ViewUtils
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * Update Dialog
 * Prompts the user to update the application
 */

class UpdateDialog(private val context: Context, val later: ActionDispatcher) :
    AppCompatDialog(context, 0) {

    var binding: ListItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view binding
        val view = layoutInflater.inflate(R.layout.dialog_update, null, false)
        // Throws with the missing view's resource name, so a broken layout fails when the dialog
        // is created.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val btnUpdate: MaterialButton = ViewBindings.findChildViewById(view, R.id.btnUpdate) ?: missingView(R.id.btnUpdate)
        // The banner and description are checked for presence only.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBanner) ?: missingView(R.id.ivBanner)
        val ivClose: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivClose) ?: missingView(R.id.ivClose)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription) ?: missingView(R.id.tvDescription)
        val tvUpdate: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.tvUpdate) ?: missingView(R.id.tvUpdate)
        val root = view as MaterialCardView
        binding = ListItemBinding(root, btnUpdate, ivClose, tvUpdate, 1)
        setContentView(root)

        // configure the dialog window
        UiUtils.configureDialogWindow(this)

        // view colors
        UiUtils.tintSecondary(binding!!.separator as MaterialButton)

        // the skip counter starts again with every new version
        val lastVersion = PrefsHolder.instance?.getInt("last_version", -1) ?: -1
        var count: Int
        // If the stored last_version is not 19, both keys are rewritten and the count restarts at
        // 1. Otherwise the count is the stored update_skip plus one, which gives 0 when the key is
        // absent (-1 + 1).
        if (19 != lastVersion) {
            PrefsHolder.instance?.edit {
                putInt("update_skip", 1)
            }
            PrefsHolder.instance?.edit {
                putInt("last_version", 19)
            }
            count = 1
        } else {
            count = (PrefsHolder.instance?.getInt("update_skip", -1) ?: -1) + 1
        }

        // close button only while the counter is below 3
        if (count < 3) {
            ViewUtils.setVisible(binding!!.icon, true)
            UiUtils.setOnClickAction(binding!!.icon, DeferredAction(count, this))
        }

        // update now button handler
        UiUtils.setOnClickAction(binding!!.separator as MaterialButton, ActionDispatcher(this, 6))

        // update now label animation
        with(binding!!.label as AppCompatTextView) {
            // Scales the label up to 1.2 over 500 ms, then back to 1 over another 500 ms, once.
            animate().scaleX(1.2f).scaleY(1.2f).withEndAction(Runnable {
                animate().scaleX(1f).scaleY(1f).setDuration(500).start()
            }).setDuration(500).start()
        }

    }
}
