/*
 * Routes ViewPager2 page events to one of several screens, chosen by type, with target cast to the
 * class that type expects; a mismatched pair throws ClassCastException on the first event. Types 1
 * to 4 and 6 forward events to a page indicator, and 0, 4 and 5 also update their screen's tabs,
 * buttons, decor or result text when a page is selected. Type 7 treats target as a list of
 * callbacks and relays every event to each of them in order. Only type 7 reacts to scroll-state
 * changes.
 */
package app.media

import com.video.compress.and.convert.R
import android.os.Environment
import androidx.viewpager2.widget.ViewPager2
import app.core.roundToTwoDecimals
import app.extensions.dpToPx
import app.job.AppState
import app.util.AnimatorUpdateDispatcher
import com.zhpan.indicator.IndicatorView
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.ui.AudioActivity
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.ConverterActivity
import com.video.compress.and.convert.ui.OnBoardingActivity
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.model.Output
import java.util.ConcurrentModificationException

// `type` selects which screen, indicator or callback list the page events are forwarded to.
class PageCallbackAdapter(val target: Any, val type: Int) : ViewPager2.OnPageChangeCallback() {

    /**
     * Types 0 and 5 fall through with no branch, so scrolling alone leaves the picker and output
     * screens unchanged.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (type) {
            1 -> (target as AudioActivity).pageIndicator!!.onPageScrolled(
                position, positionOffset, positionOffsetPixels
            )

            2 -> (target as CompressActivity).pageIndicator!!.onPageScrolled(
                position, positionOffset, positionOffsetPixels
            )

            3 -> (target as ConverterActivity).pageIndicator!!.onPageScrolled(
                position, positionOffset, positionOffsetPixels
            )

            4 -> (target as OnBoardingActivity).binding!!.pageIndicator.onPageScrolled(
                position, positionOffset, positionOffsetPixels
            )

            6 -> (target as IndicatorView).onPageScrolled(
                position, positionOffset, positionOffsetPixels
            )

            7 -> try {
                val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                // The range is fixed from the size at loop start, and callbacks are called in list
                // order.
                for (i in 0 until callbacks.size) {
                    callbacks[i].onPageScrolled(
                        position, positionOffset, positionOffsetPixels
                    )
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported", e
                )
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                val activity = (target as PickerActivity)
                // Position 0 clicks the first tab and any other position clicks the second,
                // keeping the tabs in step with swipes.
                if (position == 0) activity.binding!!.firstTab.callOnClick() else activity.binding!!.secondTab.callOnClick()

            }

            1 -> (target as AudioActivity).pageIndicator!!.onPageSelected(position)
            2 -> {
                val activity = (target as CompressActivity)
                if (AppState.taskQueue.isNotEmpty()) {
                    // Pages index taskQueue by position, and the entry must be non-null; for
                    // example, 1920x1080 gives low 960x540, medium 1440x810 and high 1920x1080,
                    // and toInt truncates, so a width of 1081 at half scale becomes 540.
                    val media = AppState.taskQueue[position]!!
                    val binding = (activity.binding!!)
                    binding.smallSizeText.text = activity.getString(
                        R.string.size_low, (media.width * 0.5).toInt(), (media.height * 0.5).toInt()
                    )
                    binding.mediumSizeText.text = activity.getString(
                        R.string.size_medium, (media.width * 0.75).toInt(), (media.height * 0.75).toInt()
                    )
                    binding.originalSizeText.text = activity.getString(
                        R.string.size_high, media.width, media.height
                    )
                }
                activity.pageIndicator!!.onPageSelected(position)
            }

            3 -> (target as ConverterActivity).pageIndicator!!.onPageSelected(position)
            4 -> {
                val activity = target as OnBoardingActivity
                activity.binding!!.apply {
                    // Back fades in on every page but the first, while skip is visible only on
                    // positions 0 and 1.
                    backButton.animate().alpha(if (position != 0) 1f else 0f).start()
                    skipButton.animate()
                        .alpha(if (position in 0 until 2) 1f else 0f)
                        .start()
                    // Skip is disabled on the last page and back on the first, so faded-out
                    // buttons also stop taking clicks.
                    skipButton.isEnabled = position != activity.lastPageIndex
                    backButton.isEnabled = position != 0
                    nextButton.text = activity.getString(
                        when (position) {
                            // The last page reads done or start depending on whether onboarding
                            // was seen before; every other page reads next.
                            activity.lastPageIndex -> if (activity.isSeenOnboarding) R.string.onboarding_done else R.string.onboarding_start
                            else -> R.string.next
                        }
                    )

                    // Offsets per page are (200, -300) dp on page 0, (-100, 180) on page 1 and
                    // (180, 300) on later pages; bottomDecor moves by the negated pair, so on page
                    // 0 it goes to (-200, 300) dp.
                    val x = when (position) {
                        0 -> 200.dpToPx().toFloat()
                        1 -> -100.dpToPx().toFloat()
                        else -> 180.dpToPx().toFloat()
                    }
                    val y = when (position) {
                        0 -> (-300).dpToPx().toFloat()
                        1 -> 180.dpToPx().toFloat()
                        else -> 300.dpToPx().toFloat()
                    }
                    topDecor.animate().translationX(x).translationY(y).start()
                    bottomDecor.animate().translationX(-x).translationY(-y).start()
                }
            }

            5 -> {
                val activity = target as OutputActivity
                val item = activity.itemList[position] as Output
                val convertName = activity.getString(item.type.ed)
                val imageOptimizedPercentage =
                    roundToTwoDecimals(100 - item.output.size * 100f / item.input.size)
                val binding = activity.binding!!
                activity.animator?.apply {
                    cancel()
                    // Only values strictly inside 0.01 to 99.99 animate, and anything else shows
                    // the saved text instead; when animator is null, neither branch runs.
                    if ((0.01..99.99).contains(imageOptimizedPercentage.toDouble())) {
                        setFloatValues(
                            roundToTwoDecimals(binding.optimizedText.tag.toString().toFloat()), imageOptimizedPercentage
                        )
                        // Clearing the old listeners first leaves exactly one dispatcher attached
                        // to the animator.
                        removeAllUpdateListeners()
                        addUpdateListener(AnimatorUpdateDispatcher(activity, 2))
                        binding.optimizedText.tag = imageOptimizedPercentage
                        start()
                    } else {
                        binding.optimizedText.text = activity.getString(
                            if (item.isAudio()) R.string.audio_saved
                            else if (item.isGif()) R.string.gif_saved
                            else R.string.video_saved, convertName
                        )
                    }
                }
                binding.titleText.text = activity.getString(R.string.result_title, convertName)
                binding.descriptionText.text = activity.getString(
                    R.string.saved_as, convertName, activity.getString(
                        if (item.isAudio()) R.string.audio else if (item.isGif()) R.string.gif
                        else R.string.video
                    )
                )
                // Shows the shared storage root as "Internal Storage".
                binding.pathText.text = (
                    MediaUtils.getParentPath(item.output.path)).replace(
                    Environment.getExternalStorageDirectory().path, "Internal Storage"
                )
            }

            // Type 6 forwards straight to an IndicatorView held as the target.
            6 -> (target as IndicatorView).onPageSelected(position)
            7 -> try {
                val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                for (i in 0 until callbacks.size) {
                    callbacks[i].onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported", e
                )
            }

        }
    }

    /**
     * Only type 7 relays state changes; type 6 and all other types ignore them.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            6 -> {}
            7 -> try {
                val callbacks = target as ArrayList<ViewPager2.OnPageChangeCallback>
                for (i in 0 until callbacks.size) {
                    callbacks[i].onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported", e
                )
            }

            else -> {}
        }
    }

    /**
     * The no-argument form builds a type 7 relay over an empty list with capacity 3, to which
     * callbacks are added through target.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 7)

}
