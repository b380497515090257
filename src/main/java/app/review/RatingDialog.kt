/*
 * Builds the rating dialog's views by hand, failing fast if a required ID is missing, and stores
 * them in binding, which stays null until onCreate runs. The close and later actions store
 * rate_count 0 and dismiss. The rate action requires a star, then fades out and disables the
 * controls and shows progress. It runs the review flow on the IO dispatcher inside the dialog's
 * lifecycleScope, and a callback then shows the feedback message, stores rate_count -1 and
 * dismisses. Rating bar listeners re-enable the buttons and show or hide the feedback field.
 */
package app.review

import com.video.compress.and.convert.R
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import androidx.appcompat.app.AppCompatDialog
import app.databinding.RatingDialogBinding
import app.image.UiUtils
import prefs.PrefsHolder
import androidx.transition.TransitionManager
import app.ui.binding.ReviewFlowCoroutine
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.video.compress.and.convert.common.ui.EmojiRatingBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Rating Dialog
 * Displays a dialog to get rating and feedback from a user
 */

class RatingDialog(private val activity: Activity) : AppCompatDialog(activity, 0) {

    var binding: RatingDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // view binding
        val view = layoutInflater.inflate(R.layout.rating_dialog, null, false)
        // Throws with the resource name of the absent view, so a layout missing any required ID
        // fails at creation instead of later in a handler.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val btnLater: MaterialButton = ViewBindings.findChildViewById(view, R.id.btnLater) ?: missingView(R.id.btnLater)
        val btnRate: MaterialButton = ViewBindings.findChildViewById(view, R.id.btnRate) ?: missingView(R.id.btnRate)
        val etReview: AppCompatEditText = ViewBindings.findChildViewById(view, R.id.etReview) ?: missingView(R.id.etReview)
        val ivClose: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivClose) ?: missingView(R.id.ivClose)
        val progress: CircularProgressIndicator =
            ViewBindings.findChildViewById(view, R.id.progress) ?: missingView(R.id.progress)
        val ratingBar: EmojiRatingBar = ViewBindings.findChildViewById(view, R.id.ratingBar) ?: missingView(R.id.ratingBar)
        // The description and title are only checked for presence; neither is kept in the binding.
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription) ?: missingView(R.id.tvDescription)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) ?: missingView(R.id.tvTitle)
        val root = view as MaterialCardView
        binding = RatingDialogBinding(root, btnLater, btnRate, etReview, ivClose, progress, ratingBar)
        setContentView(root)

        // configure the dialog window
        UiUtils.configureDialogWindow(this)

        // onDismiss handler
        setOnDismissListener(DialogDismissListener(this, 1))

        // view colors
        UiUtils.tintPrimary(binding!!.btnLater)
        UiUtils.tintSecondary(binding!!.btnRate)

        // dismiss button handler
        UiUtils.setOnClickAction(binding!!.ivClose) {
            // The reset is skipped when PrefsHolder.instance is null, but the dialog is still
            // dismissed.
            PrefsHolder.instance?.let {
                it.edit {
                    putInt("rate_count", 0)
                }
            }
            dismiss()
        }

        // ask me later button handler
        UiUtils.setOnClickAction(binding!!.btnLater) {
            PrefsHolder.instance?.let {
                it.edit {
                    putInt("rate_count", 0)
                }
            }
            dismiss()
        }

        // rate button handler
        binding!!.btnRate.text = String.format(
            "%s %s", activity.getString(R.string.text_rate_us), "\uD83D\uDC4D"
        ) // 👍

        UiUtils.setOnClickAction(binding!!.btnRate) {
            val userRating = binding!!.ratingBar.userRating
            // A rating of 0 means no star was picked, so only a toast is shown and nothing is
            // submitted.
            if (userRating == 0) {
                UiUtils.showToast(activity, R.string.text_select_star)
            } else {

                // hide viewers
                binding!!.ivClose.animate().alpha(0f).start()
                binding!!.btnRate.animate().alpha(0f).start()
                binding!!.btnLater.animate().alpha(0f).start()

                // update the progress indicator
                binding!!.progress.show()

                // disable click listeners
                binding!!.ivClose.isEnabled = false
                binding!!.btnRate.isEnabled = false
                binding!!.btnLater.isEnabled = false

                this@RatingDialog.lifecycleScope.launch {
                    var feed = binding!!.etReview.text.toString()

                    // Empty feedback is sent as "-".
                    if (feed.isEmpty()) {
                        feed = "-"
                    }

                    // rating result callback
                    val callback: (Boolean?) -> Unit = { isRegistered ->
                        activity.runOnUiThread {
                            // perform Action on UI Thread
                            showFeedbackMessage(activity, isRegistered, this@RatingDialog)
                        }

                        PrefsHolder.instance?.let {
                            it.edit {
                                putInt("rate_count", -1)
                            }
                        }
                        dismiss()
                    }

                    // ReviewFlowCoroutine receives the rating, the AdsManager core, the activity,
                    // this callback and the feedback text, and runs on Dispatchers.IO while the
                    // launch waits for it.
                    withContext(
                        Dispatchers.IO,
                        ReviewFlowCoroutine(
                            userRating,
                            AdsManager.core,
                            activity,
                            callback,
                            feed,
                            null
                        )
                    )
                }
            }
        }

        // rating bar animation end handler
        binding!!.ratingBar.setOnAnimationEndListener {
            // The listeners check binding for null before using it.
            if (binding != null) {
                with(binding!!) {
                    // The buttons are faded in and enabled only when the rate button sits at
                    // exactly 0.5 alpha, so later animation ends leave them unchanged.
                    if (btnRate.alpha == 0.5f) {
                        btnRate.animate().alpha(1f).start()
                        btnRate.isEnabled = true
                        // ask me later
                        btnLater.animate().alpha(1f).start()
                        btnLater.isEnabled = true
                    }
                }
            }
        }

        // rating bar change handler
        binding!!.ratingBar.setOnRatingChangeListener {
            if (binding != null) {
                with(binding!!) {
                    etReview.clearFocus()
                    // Ratings 1 to 4 reveal the feedback field with a delayed transition on the
                    // card, and a rating of 5 hides it again.
                    if (it < 5) {
                        TransitionManager.beginDelayedTransition(root, null)
                        etReview.visibility = View.VISIBLE
                    } else {
                        etReview.visibility = View.GONE
                    }
                }
            }
        }


    }
}
