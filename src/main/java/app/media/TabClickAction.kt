package app.media

import app.databinding.PickerBinding
import app.image.UiUtils
import com.video.compress.and.convert.R

/**
 * Click on one of the picker's two tabs ([tab] 0: all media, 1: folders): shows that page and
 * moves the highlight (the primary/secondary gradient of the tab's two background images) to it,
 * the other tab going back to the plain picker background. PageCallbackAdapter 0 clicks the tab
 * of a page reached by swiping, so the highlight follows swipes too.
 */
class TabClickAction(private val binding: PickerBinding, private val tab: Int) : () -> Unit {

    override fun invoke() {
        if (binding.viewPager.currentItem != tab) binding.viewPager.currentItem = tab
        binding.rlVideos.isSelected = tab == 0
        binding.rlFolder.isSelected = tab == 1
        val plain = UiUtils.resolveColor(binding.root.context, R.color.picker_bg)
        if (tab == 0) {
            UiUtils.tintPrimary(binding.bgIv1V1)
            UiUtils.tintSecondary(binding.bgIv1V2)
            UiUtils.tintWithColor(binding.bgIv2V1, plain)
            UiUtils.tintWithColor(binding.bgIv2V2, plain)
        } else {
            UiUtils.tintWithColor(binding.bgIv1V1, plain)
            UiUtils.tintWithColor(binding.bgIv1V2, plain)
            UiUtils.tintPrimary(binding.bgIv2V1)
            UiUtils.tintSecondary(binding.bgIv2V2)
        }
    }
}
