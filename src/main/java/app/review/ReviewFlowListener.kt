package app.review

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.ui.binding.DialogCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Answer to ReviewManager.requestReviewFlow for the rating dialog (Activity.submitReview). With a
 * ReviewInfo the in-app review is launched and callback gets true once its flow ends (Play does not
 * tell whether a review was left). Without one, the store page at link opens and callback gets null,
 * as no result is known.
 */
class ReviewFlowListener(
    private val manager: ReviewManager,
    private val activity: Activity,
    private val callback: DialogCallback,
    private val link: String
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful && !activity.isFinishing) {
            manager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { callback(true) }
        } else {
            Log.e("AdsManager", "In-app review unavailable", task.exception)
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: Exception) {
                // No app can open the store link.
                Log.e("AdsManager", "Store page unavailable", e)
            }
            callback(null)
        }
    }
}
