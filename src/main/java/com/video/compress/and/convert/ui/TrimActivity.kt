/*
 * Sets up a player screen for the first media in AppState's task queue: a PlayerController bound
 * to the player view and panel controls, a range slider with drag and position listeners, a next
 * button and an optional native ad header. Titles and ad placement names switch between two sets
 * depending on whether AppState.process is ToGif. initViews needs a non-empty queue and otherwise
 * falls straight back to initData. The activity owns the player controller and both dialogs: the
 * player is paused in onPause, and all three are released in onDestroy.
 */
package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import app.databinding.PlayerScreenBinding
import app.slider.RangeDragListener
import ads.scar.LoadingDialog
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatTextView
import app.ads.AdsManager
import app.dialog.RenameDialog
import app.image.BindingActivity
import app.image.UiUtils
import app.job.AppState
import app.media.MediaSelectAction
import app.ui.binding.TrimActivityAction
import app.ui.binding.TrimActivityCallback
import app.ui.binding.TrimActivityRunnable
import app.ui.binding.TrimBindingInflater
import app.view.hide
import app.callback.RangeChangeListener
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process

class TrimActivity : BindingActivity<PlayerScreenBinding>(TrimBindingInflater.INFLATER) {

    companion object {
        /**
         * Reads index 0 on every call, so callers rely on the queue holding at least one item.
         */
        fun getFirstMedia(): Media = AppState.taskQueue[0]
    }

    /**
     * Created in initViews only after the queue check, so it stays null when the screen bails out
     * early.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Evaluated once when the activity is constructed, so later changes to AppState.process do not
     * switch this screen's mode.
     */
    val isGifMode = AppState.process == Process.ToGif
    var playerController: app.image.PlayerController? = null
    var nativeAd: NativeAd? = null
    var renameDialog: RenameDialog? = null

    override fun initData() {
        AdsManager.showAd(this, "interBackTrim", TrimActivityAction(this, 0))
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        playerController?.release()
        // Nulled so that a later initViews builds a fresh controller instead of reusing a released
        // one.
        playerController = null
        loadingDialog?.dismissDialog()
        loadingDialog = null
        renameDialog?.dismiss()
        renameDialog = null
        super.onDestroy()
    }

    /** Closes the loading dialog; the field is nulled so a second call does nothing. */
    fun dismissLoadingDialog() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
    }

    /**
     * The player is paused before the superclass call so playback stops as soon as the screen
     * leaves the foreground.
     */
    override fun onPause() {
        playerController?.pause()
        super.onPause()
    }

    override fun initViews() {
        // With an empty queue, no view setup runs, because getFirstMedia and the player would have
        // no media to read; initData runs instead.
        if (AppState.taskQueue.isEmpty()) {
            initData()
            return
        }

        loadingDialog = LoadingDialog(this, R.string.please_wait)

        UiUtils.setOnClickAction(
            binding.nextButton,
            MediaSelectAction(16, this, binding)
        )

        binding.thumbnail.run {
            UiUtils.setOnClickAction(icon, TrimActivityAction(this@TrimActivity, 1))
        }

        // post queues the runnable on the button's message queue, so it runs after this method has
        // returned.
        binding.nextButton.post(TrimActivityRunnable(this, 0))

        (binding.thumbnail.badge as AppCompatTextView).text =
            getString(if (isGifMode) R.string.video_to_gif else R.string.trim_title)

        binding.nextButton.setTitle(
            getString(if (isGifMode) R.string.create_gif else R.string.trim)
        )

        binding.card.background = UiUtils.createGradientDrawable()
        binding.playerPanel.root.background = UiUtils.createGradientDrawable()

        binding.titleText.setTextColor(UiUtils.primaryColor)
        binding.subtitleText.setTextColor(UiUtils.primaryColor)
        binding.playerPanel.slider.thumbTintList = ColorStateList.valueOf(UiUtils.primaryColor)
        binding.playerPanel.slider.trackActiveTintList = ColorStateList.valueOf(UiUtils.secondaryColor)

        // An existing controller is kept if initViews runs again, so only one player is built; it
        // receives the first media's path and duration as a pair.
        if (playerController == null) {
            playerController = app.image.PlayerController(
                this,
                binding.playerView,
                Pair(getFirstMedia().path, getFirstMedia().duration),
                TrimActivityCallback(this, 1)
            )
        }

        // bind runs on every initViews call, so even a reused controller is attached to the
        // current binding's label, thumbnail, button and slider.
        playerController!!.bind(
            label = binding.playerPanel.tvStart,
            thumbnail = binding.animation,
            button = binding.playerPanel.animation,
            slider = binding.playerPanel.slider
        )

        binding.rangeSlider.setRangeDraggingChangeListener(RangeDragListener(this, 7))
        binding.rangeSlider.setRangePositionChangeListener(RangeChangeListener(this, 10))

        if (UiUtils.isLandscape(getFirstMedia())) {
            // The placement name follows the mode: nativeGif for GIF mode, nativeTrim otherwise.
            AdsManager.loadNativeAdWithDefaults(
                this,
                if (isGifMode) "nativeGif" else "nativeTrim",
                binding.header.shimmer,
                binding.header.container,
                TrimActivityCallback(this, 0),
                32
            )
        } else {
            // No native ad for this media: stop the placeholder and hide the ad slot
            binding.header.shimmer.stopShimmer()
            binding.header.root.hide()
        }
    }
}
