/*
 * Builds the convert-to-audio screen for the media in AppState.taskQueue. initViews takes one of
 * three paths. An empty queue goes to initData, which passes the "interBackAudio" key and a
 * callback to AdsManager. A queue holding any item with invalid data gets a LoadingDialog and a
 * coroutine on lifecycleScope. Otherwise setupViews runs: it wires the dropdowns, toolbar and next
 * button, fills the pager and format list, and registers pageCallback. onDestroy dismisses both
 * dialogs and then unregisters pageCallback.
 */
package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import app.ads.AdsManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.AudioBindingInflater
import app.ui.binding.AudioCleanupLambda
import app.ui.binding.AudioLambda
import app.ui.binding.AudioRunnable
import app.ui.binding.DropdownToggleListener
import com.video.compress.and.convert.model.Process
import app.databinding.AudioBinding
import app.dialog.RenameDialog
import app.image.BindingActivity
import app.image.UiUtils
import com.zhpan.indicator.IndicatorView
import app.job.AppState
import app.job.SuspendAction
import kotlinx.coroutines.launch
import ads.scar.LoadingDialog
import app.media.MediaSelectAction
import app.media.PageCallbackAdapter
import app.ui.ExtensionAdapter
import app.ui.MediaAdapter

class AudioActivity : BindingActivity<AudioBinding>(AudioBindingInflater) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * These are nullable so onDestroy can dismiss whichever dialog exists and drop the reference;
     * null means there is nothing to close.
     */
    var renameDialog: RenameDialog? = null
    var loadingDialog: LoadingDialog? = null
    var pageIndicator: IndicatorView? = null

    /**
     * Kept as one field so that the instance registered on mediaPager in setupViews is the same
     * one unregistered in onDestroy.
     */
    val pageCallback = PageCallbackAdapter(this, 1)

    override fun initData() {
        AdsManager.showAd(this, "interBackAudio", AudioCleanupLambda(this, 1))
    }

    override fun onDestroy() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
        renameDialog?.dismiss()
        renameDialog = null
        binding.mediaPager.unregisterOnPageChangeCallback(pageCallback)
        pageIndicator = null
        super.onDestroy()
    }

    override fun initViews() {
        val mediaList = AppState.taskQueue
        // Emptiness is tested first, so an empty queue never reaches setupViews. With three items
        // of which one is invalid, the second branch wins and setupViews is not called from here.
        when {
            mediaList.isEmpty() -> initData()
            mediaList.any { it.hasInvalidData() } -> {
                loadingDialog = LoadingDialog(this, R.string.please_wait)
                lifecycleScope.launch(block = SuspendAction(
                    this,
                    null,
                    2
                ))
            }
            else -> setupViews()
        }
    }

    fun setupViews() {
        with(binding) {
            firstDropdown.setOnClickListener(DropdownToggleListener(this, this@AudioActivity, 0))
            secondDropdown.setOnClickListener(DropdownToggleListener(this, this@AudioActivity, 1))
            UiUtils.setOnClickAction(btnNext, MediaSelectAction(5, this@AudioActivity, this))
            UiUtils.setOnClickAction(toolbar.ivBack, AudioCleanupLambda(this@AudioActivity, 2))
            // View.post queues the runnable on the message queue, so it runs only after setupViews
            // has returned and the button is attached.
            btnNext.post(AudioRunnable(this@AudioActivity, 0))

            (toolbar.titleView as AppCompatTextView).text = getString(R.string.convert_to, getString(R.string.audio))
            firstDropdown.background = UiUtils.createGradientDrawable()
            firstLabel.setTextColor(UiUtils.primaryColor)
            secondLabel.setTextColor(UiUtils.primaryColor)
            secondDropdown.background = UiUtils.createGradientDrawable()
            optionsPanel.background = UiUtils.createGradientDrawable()

            val mediaAdapter = MediaAdapter(AudioLambda(this@AudioActivity, 0))

            pageIndicator = UiUtils.createPageIndicator(this@AudioActivity)
            indicatorContainer.addView(pageIndicator)
            mediaPager.registerOnPageChangeCallback(pageCallback)

            mediaPager.adapter = mediaAdapter
            // The pager shows the queue through this list; the cast only changes the element type
            // seen by the adapter.
            mediaAdapter.submitList(AppState.taskQueue as List<Any>)

            val formatAdapter = ExtensionAdapter(AudioLambda(this@AudioActivity, 3))
            rvFormat.adapter = formatAdapter
            UiUtils.animateRecyclerChanges(rvFormat, false, MediaSelectAction(3, formatAdapter, this@AudioActivity))

            if (AppState.process == Process.ToAudio) {
                // The suffix is appended to the text already in titleText after two spaces, so a
                // title "Audio" becomes "Audio  " followed by the from_video string.
                titleText.text = String.format("%s  %s", titleText.text.toString(), getString(R.string.from_video))
            } else {
                titleText.text = String.format("%s  %s", titleText.text.toString(), getString(R.string.from_audio))
            }
        }
    }
}
