/*
 * Sets up an onboarding screen with three pages in a ViewPager, a page indicator sized for those
 * pages, and back, next and skip buttons. Clicks go to OnBoardingNavigation objects told apart by
 * an index, and the animations go to OnBoardingAnimRunnable objects. One PageCallbackAdapter is
 * registered in initViews and removed in onDestroy. initData branches on a preference flag read
 * once when the activity is built: it either shows an ad or finishes the activity.
 */
package com.video.compress.and.convert.ui

import app.ads.AdsManager
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.video.compress.and.convert.R
import app.ui.binding.ItemAdapter
import app.ui.binding.OnBoardingAnimRunnable
import app.ui.binding.OnBoardingBindingInflater
import app.ui.binding.OnBoardingNavigation
import app.image.BindingActivity
import app.image.UiUtils
import app.databinding.OnBoardingBinding
import app.media.PageCallbackAdapter
import prefs.PrefsHolder
import util.ViewUtils

/** Activity responsible for handling the onboarding process. */
class OnBoardingActivity :
        BindingActivity<OnBoardingBinding>(OnBoardingBindingInflater) {

    // Index of the last onboarding page
    val lastPageIndex = 2

    // Read once when the activity is created
    val isSeenOnboarding: Boolean =
            PrefsHolder.prefs?.getBoolean("is_seen_onboarding", false) ?: false

    /**
     * Kept in a field so the same instance can be unregistered in onDestroy.
     */
    val pageChangeCallback = PageCallbackAdapter(this, 4)

    override fun initViews() {
        // Set click listeners
        UiUtils.setOnClickAction(binding.tvBack, OnBoardingNavigation(this, 0))
        // Each button shares the navigation class but gets its own index (0 back, 1 next, 2 skip),
        // so changing an index changes which action runs.
        UiUtils.setOnClickAction(binding.tvNext, OnBoardingNavigation(this, 1))
        UiUtils.setOnClickAction(binding.tvSkip, OnBoardingNavigation(this, 2))

        // Customize button appearance
        binding.tvNext.background = UiUtils.createGradientDrawable()

        binding.indicator.run {
            // Configure the page indicator options directly
            setSliderHeight(ViewUtils.dpToPx(6).toFloat())
            // Must match the three entries submitted to the adapter below; lastPageIndex 2 is the
            // index of the last of them.
            setPageSize(3)
            setSlideMode(3)
            setIndicatorStyle(4)
            setNormalColor(Color.WHITE)
            setCheckedColor(UiUtils.secondaryColor)
            // One dp value is converted and passed as both slider width arguments.
            val size = ViewUtils.dpToPx(20)
            setSliderWidth(size.toFloat(), size.toFloat())
            // Called after all options are set so the indicator redraws with them.
            notifyDataChanged()
        }
        binding.viewPager.run {
            registerOnPageChangeCallback(pageChangeCallback)
            adapter = // Set up the ViewPager adapter
                    ItemAdapter(this@OnBoardingActivity).apply {
                        // Each Triple holds a drawable, a title string and a description string,
                        // in that order.
                        submitList(
                                listOf(
                                        Triple(
                                                R.drawable.ic_img_onboard_1,
                                                R.string.title_onboarding_1,
                                                R.string.description_onboarding_1
                                        ),
                                        Triple(
                                                R.drawable.ic_img_onboard_2,
                                                R.string.title_onboarding_2,
                                                R.string.description_onboarding_2
                                        ),
                                        Triple(
                                                R.drawable.ic_img_onboard_3,
                                                R.string.title_onboarding_3,
                                                R.string.description_onboarding_3
                                        )
                                )
                        )
                    }
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Scale up the next button, then run the follow-up animation
        binding.tvNext.animate()
                .setDuration(800L)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .withEndAction(OnBoardingAnimRunnable(this, 0))
                .start()
        // Starts 500 ms in, while the 800 ms scale-up of the next button is still running, so the
        // two animations overlap.
        binding.tvBack.postDelayed(OnBoardingAnimRunnable(this, 1), 500L)
    }

    override fun initData() {
        // Check if user has seen onboarding
        if (isSeenOnboarding) // If seen, show the ad before going on
        // Navigation index 3 is passed as the ad's continuation, and no other button uses it.
        AdsManager.showAd(this, "interBackOnboard", OnBoardingNavigation(this, 3))
        else finish() // Otherwise, finish
    }

    override fun onDestroy() {
        // Unregister the page change listener to avoid memory leaks
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // The callback is unregistered before super.onDestroy, while the binding is still in use.
        super.onDestroy()
    }
}
