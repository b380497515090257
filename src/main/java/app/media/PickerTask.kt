package app.media

import com.video.compress.and.convert.R
import android.view.View
import app.options.HintBubbleBuilder
import app.options.HintBubbleHelper
import androidx.transition.TransitionManager
import util.ViewUtils
import com.video.compress.and.convert.media.PickerActivity

/**
 * Deferred UI steps of [PickerActivity], chosen by [action].
 */
class PickerTask(
    @JvmField val activity: PickerActivity,
    /** 0 = schedule the popup, 1 = show the popup, 2 = hide the tabs and slide the refresh button in, else show the tabs and slide it out. */
    kind: Int,
) : Runnable {

    /** Which step [run] performs. */
    @JvmField
    val action = kind

    override fun run() {
        when (action) {
            0 -> { // show the popup after a short delay
                with(activity.binding) {
                    // Re-posts this task with kind 1 on ivRefresh's message queue, so the popup
                    // appears 500 ms after this step runs.
                    ivRefresh.postDelayed(PickerTask(activity, 1), 500L)
                }
            }

            1 -> { // popup anchored to the compress or refresh button
                // The popup step runs after a delay, so the activity may already be gone; in that
                // case nothing is shown.
                if (!activity.isActivityDead) {
                    // Converts 20 dp to pixels; at density 2.0 this gives 40 px on every side.
                    val padding = (20 * activity.resources.displayMetrics.density).toInt()
                    activity.mediaList.isEmpty().let {
                        // With no media the popup anchors to btnCompress; otherwise it anchors to
                        // ivRefresh.
                        val target = if (it) activity.binding.btnCompress
                        else activity.binding.ivRefresh

                        HintBubbleBuilder(activity).apply {
                            paddingTop = padding
                            paddingStart = padding
                            paddingEnd = padding
                            paddingBottom = padding
                            layoutRes = R.layout.hint_picker
                            anchorView = target
                            listener = RefreshHintListener()
                        }.also {
                            HintBubbleHelper.show(it.build())
                        }
                    }
                }
            }

            2 -> { // hide the tabs, slide the refresh button in
                with(activity.binding) {
                    // The transition starts before the visibility change so the layout change is
                    // animated.
                    TransitionManager.beginDelayedTransition(root, null)
                    ViewUtils.goneView(llTabs, false)
                    ivRefresh.animate()
                        .setDuration(400L)
                        .translationX(0f)
                        .start()
                }
            }

            else -> { // show the tabs, slide the refresh button out
                with(activity.binding) {
                    TransitionManager.beginDelayedTransition(root, null)
                    ViewUtils.visibleView(llTabs)
                    // The button slides out only when visible. The offset is btnCompress width
                    // minus 12 dp; for example, 300 px minus 36 px at density 3 gives 264 px.
                    if (ivRefresh.visibility == View.VISIBLE)
                        ivRefresh.animate()
                            .setDuration(400L)
                            .translationX((btnCompress.width - ViewUtils.dpToPx(12)).toFloat())
                            .start()
                }
            }

        }
    }

}
