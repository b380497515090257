/*
 * Sets up the crop screen for the first media item in AppState.taskQueue, and only runs initData
 * when the queue is empty. initViews wires the next button, toolbar, slider and aspect-ratio list,
 * starts a SuspendAction on the IO scope, and either loads a native ad into the header or hides
 * the header. onDestroy releases the ad, both dialogs and the scope before the base class tears
 * down.
 */
package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import app.ads.AdsManager
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatTextView
import app.ui.RatioAdapter
import app.ui.binding.ActionDispatcher
import app.ui.binding.CropActivityAction
import app.ui.binding.CropActivityCallback
import app.ui.binding.CropActivityRunnable
import app.ui.binding.CropBindingInflater
import binding.CropSliderListener
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.model.Media
import app.databinding.EditorBinding
import ads.scar.LoadingDialog
import formatters.ValueLabelFormatter
import app.image.BindingActivity
import app.image.UiUtils
import app.job.AppState
import app.job.SuspendAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.media.MediaSelectAction
import app.dialog.RenameDialog
import util.ViewUtils

class CropActivity :
    BindingActivity<EditorBinding>(CropBindingInflater)
{
    var loadingDialog: LoadingDialog? = null
    /**
     * Background scope on Dispatchers.IO with its own Job; onDestroy cancels it, which also stops
     * the SuspendAction launched from initViews.
     */
    @JvmField
    val scope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + kotlinx.coroutines.Job())
    var renameDialog: RenameDialog? = null
    var nativeAd: NativeAd? = null

    override fun initData() {
        AdsManager.showAd(
            this,
            "interBackCrop",
            CropActivityAction(this, 0)
        )
    }

    override fun onDestroy() {
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        dismissLoadingDialog()
        if (renameDialog != null) {
            renameDialog!!.dismiss()
        }
        renameDialog = null
        scope.cancel()
        super.onDestroy()
    }

    override fun initViews() {
        // sMedia reads taskQueue[0], so this check must stay ahead of every sMedia use below.
        if (AppState.taskQueue.isEmpty()) {
            initData()
            return
        }
        loadingDialog = LoadingDialog(this, R.string.please_wait)
        val binding = binding!!
        val nextButton = binding.nextButton
        val toolbar = binding.toolbar
        UiUtils.setOnClickAction(
            nextButton,
            MediaSelectAction(10, this, binding)
        )
        UiUtils.setOnClickAction(
            toolbar.icon,
            CropActivityAction(this, 1)
        )
        // Posting defers the runnable to the button's message queue, so it runs after initViews
        // returns rather than during setup.
        nextButton.post(CropActivityRunnable(this, 0))
        val textView = toolbar.badge as AppCompatTextView
        textView.text = getString(R.string.crop_title)
        nextButton.setTitle(
            getString(
                R.string.crop_next,
                getString(R.string.frame)
            )
        )
        binding.card.background = UiUtils.createGradientDrawable()
        binding.progress.setIndicatorColor(UiUtils.secondaryColor)
        val slider = binding.slider
        slider.thumbTintList = ColorStateList.valueOf(UiUtils.primaryColor)
        slider.trackActiveTintList = ColorStateList.valueOf(UiUtils.secondaryColor)
        val action = SuspendAction(
            this,
            null,
            5
        )
        // Launched in scope, so the action runs off the main thread and ends when onDestroy
        // cancels the scope.
        scope.launch(block = action)

        slider.setLabelFormatter(ValueLabelFormatter(17))

        // Registers a value change listener directly on the slider's listener list
        slider.addOnChangeListener(
            CropSliderListener(this, 0)
        )
        // The aspect-ratio row: a tap reaches CropActivityCallback's ratio kind through
        // SelectionClickListener, which moves the highlight first.
        val ratioAdapter = RatioAdapter(Pair(sMedia.width, sMedia.height), CropActivityCallback(this, 2))
        binding.list.adapter = ratioAdapter
        UiUtils.animateRecyclerChanges(binding.list, true, ActionDispatcher(ratioAdapter, 0))
        // A native ad is requested only when UiUtils.isLandscape accepts the media; otherwise the
        // shimmer is stopped and the whole header hidden so no placeholder stays on screen.
        if (UiUtils.isLandscape(sMedia)) {
            AdsManager.loadNativeAdWithDefaults(
                this,
                "nativeCrop",
                binding.header.shimmer,
                binding.header.container,
                CropActivityCallback(this, 0)
            )
        } else {
            binding.header.shimmer.stopShimmer()
            ViewUtils.hide(binding.header.root)
        }
    }

    /**
     * Clearing the field makes any later call, including the one in onDestroy, do nothing.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismissDialog()
        }
        loadingDialog = null
    }

    companion object {
        const val defaultFlags : Int = 0

        // Resets the overlay offset and hides the frame label and slider
        fun hideFrameControls(activity: CropActivity) {
            // binding!! throws if this is called while the binding is null.
            activity.binding!!.subtitleText.setTranslationY(0f)
            val titleText = activity.binding!!.titleText
            ViewUtils.hide(titleText)
            val slider = activity.binding!!.slider
            ViewUtils.hide(slider)
        }

        /**
         * Recomputed on every access, so it follows the current head of the queue and has nothing
         * to return when the queue is empty, which is why initViews checks isEmpty first.
         */
        val sMedia : Media
            get() = AppState.taskQueue[0]
    }
}
