package app.review

import android.app.Activity
import app.image.UiUtils
import com.video.compress.and.convert.R

/**
 * Tells the user how the rating went: [registered] true thanks them, false says it could not be
 * sent; null means the store page was opened instead, which speaks for itself.
 */
fun showFeedbackMessage(activity: Activity, registered: Boolean?, dialog: RatingDialog) {
    if (registered == null || activity.isFinishing) return
    UiUtils.showToast(activity, if (registered) R.string.text_feedback_thanks else R.string.text_feedback_failed)
}
