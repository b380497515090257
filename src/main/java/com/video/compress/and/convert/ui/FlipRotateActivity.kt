/*
 * Drives the flip and rotate screen for the first media item in AppState.taskQueue, and only runs
 * initData when the queue is empty. initViews binds the four option buttons and the next button to
 * FlipRotateClickAction, tints the option icons, and creates a PlayerController for the media that
 * is bound to the slider card's views. updateNextButtonState turns the tags on the four option
 * views into the next button's enabled state and title. onPause pauses playback, and onDestroy
 * releases the ad, the player, the scope and the dialogs.
 */
package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import app.ads.AdsManager
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.FlipRotateCallback
import app.ui.binding.FlipRotateClickAction
import app.ui.binding.FlipRotateInflater
import app.ui.binding.FlipRotateInterstitialCallback
import app.ui.binding.FlipRotateTimeTick
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.model.Media
import app.databinding.ActivityFlipRotateBinding
import ads.scar.LoadingDialog
import app.image.BindingActivity
import app.image.PlayerController
import app.image.UiUtils
import app.job.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import app.dialog.RenameDialog
import util.ViewUtils

class FlipRotateActivity :
    BindingActivity<ActivityFlipRotateBinding>(FlipRotateInflater)
{
    var loadingDialog: LoadingDialog? = null
    @JvmField
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())
    var renameDialog: RenameDialog? = null
    var nativeAd: NativeAd? = null
    /**
     * Created once in initViews and reused if initViews runs again; onPause pauses it and
     * onDestroy releases and clears it.
     */
    var playerController: PlayerController? = null

    override fun initData() {
        AdsManager.showAd(
            this,
            "interBackFlipRotate",
            FlipRotateInterstitialCallback(this, 1)
        )
    }

    /**
     * Frees the native ad, the player, the background scope and both dialogs, all before
     * super.onDestroy.
     */
    override fun onDestroy() {
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        if (playerController != null) {
            playerController!!.release()
        }
        playerController = null
        scope.cancel()
        dismissLoadingDialog()
        if (renameDialog != null) {
            renameDialog!!.dismiss()
        }
        renameDialog = null
        super.onDestroy()
    }

    /**
     * Only pauses, so the same player is kept rather than released when the activity leaves the
     * foreground.
     */
    override fun onPause() {
        if (playerController != null) {
            playerController!!.pause()
        }
        super.onPause()
    }

    override fun initViews() {
        // sMedia is read further down for the player and the ad check, so an empty queue has to
        // return here first.
        if (AppState.taskQueue.isEmpty()) {
            initData()
            return
        }
        loadingDialog = LoadingDialog(this, R.string.please_wait)
        val binding: ActivityFlipRotateBinding = binding!!
        UiUtils.setOnClickAction(
            binding.flipVertical,
            FlipRotateClickAction(binding, this, 0)
        )
        UiUtils.setOnClickAction(
            binding.flipHorizontal,
            FlipRotateClickAction(binding, this, 1)
        )
        UiUtils.setOnClickAction(
            binding.rotateLeft,
            FlipRotateClickAction(binding, this, 2)
        )
        UiUtils.setOnClickAction(
            binding.rotateRight,
            FlipRotateClickAction(binding, this, 3)
        )
        UiUtils.setOnClickAction(
            binding.nextButton,
            FlipRotateClickAction(binding, this)
        )
        val toolbar = binding.toolbar
        UiUtils.setOnClickAction(
            toolbar.icon,
            FlipRotateInterstitialCallback(this, 2)
        )

        val textView = toolbar.badge as AppCompatTextView
        textView.text = getString(R.string.flip_rotate_title)
        binding.nextButton.setTitle(getString(R.string.flip_rotate_done))
        val nextButton = binding.nextButton
        // Posted so the tick runs from the button's message queue after setup finishes, not inside
        // initViews.
        nextButton.post(FlipRotateTimeTick(this, 1))

        UiUtils.tintPrimary(binding.flipHorizontalIcon1)
        UiUtils.tintSecondary(binding.flipHorizontalIcon2)
        UiUtils.tintPrimary(binding.flipVerticalIcon1)
        UiUtils.tintSecondary(binding.flipVerticalIcon2)
        UiUtils.tintPrimary(binding.rotateLeftIcon1)
        UiUtils.tintSecondary(binding.rotateLeftIcon2)
        UiUtils.tintPrimary(binding.rotateRightIcon1)
        UiUtils.tintSecondary(binding.rotateRightIcon2)
        binding.leftPanel.background = UiUtils.createGradientDrawable()
        binding.rightPanel.background = UiUtils.createGradientDrawable()
        val sliderCard = binding.sliderCard
        val root = sliderCard.root
        val slider = sliderCard.slider
        root.background = UiUtils.createGradientDrawable()
        slider.thumbTintList = ColorStateList.valueOf(UiUtils.primaryColor)
        slider.trackActiveTintList = ColorStateList.valueOf(UiUtils.secondaryColor)
        // The null check keeps one PlayerController per activity, built from the media's path and
        // duration.
        if (playerController == null) {
            playerController = PlayerController(
                this,
                binding.playerView,
                Pair(
                    sMedia.path,
                    sMedia.duration
                ),
                FlipRotateCallback(this, 2)
            )
        }
        // bind runs on every initViews call, attaching the start label, both animation views and
        // the slider to the current player.
        playerController!!.bind(
            sliderCard.tvStart,
            binding.thumbAnimation,
            sliderCard.animation,
            sliderCard.slider
        )
        // A native ad is requested only when UiUtils.isLandscape accepts the media; otherwise the
        // shimmer is stopped and the header hidden.
        if (UiUtils.isLandscape(sMedia)) {
            AdsManager.loadNativeAdWithDefaults(
                this,
                "nativeFlipRotate",
                binding.header.shimmer,
                binding.header.container,
                FlipRotateCallback(this, 0)
            )
        } else {
            binding.header.shimmer.stopShimmer()
            ViewUtils.hide(binding.header.root)
        }
    }

    /**
     * Clearing the field makes later calls, including the one from onDestroy, do nothing.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismissDialog()
        }
        loadingDialog = null
    }

    companion object {
        const val defaultFlags: Int = 0

        /**
         * Read fresh from taskQueue[0] on each access, so it is only valid while the queue is
         * non-empty.
         */
        val sMedia: Media
            get() = AppState.taskQueue[0]

        /** The name other files use for [sMedia]. */
        fun getFirstMedia(): Media = sMedia

        // Picks the next button title from the tags of the flip and rotate options
        fun updateNextButtonState(
            binding: ActivityFlipRotateBinding,
            activity: FlipRotateActivity
        ) {
            val nextButton = binding.nextButton
            val flipHorizontal = binding.flipHorizontal
            val flipVertical = binding.flipVertical
            val rotateRight = binding.rotateRight
            // The button is enabled up front; only the case with all four options tagged turns it
            // off again.
            nextButton.setEnabledAnimated(true)
            val rotateLeft = binding.rotateLeft
            val titleRes: Int
            // An option counts as tagged when its tag is anything but the empty string, and an
            // unset View tag is null, which also counts. Rotation counts only when rotateLeft and
            // rotateRight are both tagged, and flipping only when flipVertical and flipHorizontal
            // both are.
            if (rotateLeft.tag != "" && rotateRight.tag != ""
                || flipVertical.tag != "" && flipHorizontal.tag != ""
            ) {
                // For example, with both flips tagged and only one rotation tagged, the title is
                // R.string.save_flip. With both pairs tagged, the button is disabled and keeps the title
                // initViews gave it.
                if (flipVertical.tag != "" && flipHorizontal.tag != "") {
                    if (rotateLeft.tag != "" && rotateRight.tag != "") {
                        nextButton.setEnabledAnimated(false)
                        titleRes = R.string.flip_rotate_done
                    } else {
                        titleRes = R.string.save_flip
                    }
                } else {
                    // Reached when both rotations are tagged but the flips are not, so tags on
                    // rotateLeft and rotateRight alone give R.string.flip_rotate_rotated.
                    titleRes = R.string.flip_rotate_rotated
                }
            } else {
                // Neither pair is complete, so the title falls back to the same string initViews
                // puts in the toolbar badge.
                titleRes = R.string.flip_rotate_title
            }
            val title = activity.getString(titleRes)
            nextButton.setTitle(title)
        }
    }
}
