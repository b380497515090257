package app.ui.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.R
import app.databinding.CardButtonBinding
import app.databinding.CompressBinding
import com.video.compress.and.convert.ui.CompressActivity
import app.image.UiUtils
import app.media.DispatchTask
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBindings

/**
 * Writes the string resource textId into one of three option labels: kind 0 the first, kind 1 the
 * second, any other kind the third.
 */
class CompressDialogUpdater(private val kind: Int, private val binding: CompressBinding, private val activity: CompressActivity) : (Int) -> Unit {
    override fun invoke(textId: Int) {
        when (kind) {
            0 -> {
                binding.tvFirstOption.text = activity.getString(textId)
            }
            1 -> {
                // For the error string the second label is not written here; a dialog is shown
                // instead, and OK writes it. If the label already shows that text, it is simply
                // set again.
                if (textId == R.string.encoder_quality && binding.tvSecondOption.text != activity.getString(textId)) {
                    // Built only while hintDialog is null. The OK action dismisses it and sets it
                    // back to null, so the next error builds a fresh dialog with the current textId.
                    if (activity.hintDialog == null) {
                        activity.hintDialog = AppCompatDialog(activity, 0)
                        // Required views are looked up among the children of the inflated root
                        val view = activity.layoutInflater.inflate(R.layout.card_button, null, false)
                        val btnOK = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnOK) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnOK)}")
                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivIcon)}")
                        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivClose)}")
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMessage) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvMessage)}")
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvTitle)}")
                        // card_button must have a MaterialCardView root, or this cast throws
                        // ClassCastException.
                        val card = view as MaterialCardView
                        val localBinding = CardButtonBinding(card, btnOK, ivClose, tvTitle)
                        activity.hintDialog!!.setContentView(card)
                        UiUtils.configureDialogWindow(activity.hintDialog!!)
                        UiUtils.tintSecondary(btnOK)
                        UiUtils.setOnClickAction(ivClose, CompressAction(activity, 2))
                        // OK carries textId, binding and activity so that one tap closes the dialog
                        // and writes the label.
                        UiUtils.setOnClickAction(btnOK, ItemActionCallback(textId, binding, activity))
                        tvTitle.animate().scaleX(1.2f).scaleY(1.2f).withEndAction(DispatchTask(localBinding, 12)).setDuration(500).start()
                    }
                    activity.hintDialog!!.show()
                } else {
                    binding.tvSecondOption.text = activity.getString(textId)
                }
            }
            else -> {
                binding.tvThirdOption.text = activity.getString(textId)
            }
        }
    }
}
