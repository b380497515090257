package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import app.ads.AdsManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ConverterBindingInflater
import app.ui.binding.ConverterCallback
import app.ui.binding.ConverterIntAction
import app.ui.binding.ConverterRunnable
import com.video.compress.and.convert.model.Process
import app.databinding.MainScreenBinding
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

/**
 * Activité de conversion (vidéo ou GIF).
 *
 * Gère le titre selon le type de conversion et la sélection du format.
 */
class ConverterActivity : BindingActivity<MainScreenBinding>(ConverterBindingInflater) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    var renameDialog: RenameDialog? = null
    var loadingDialog: LoadingDialog? = null
    var pageIndicator: IndicatorView? = null

    /**
     * Read once when the activity is constructed, so a later change to AppState.process does not
     * affect the title.
     */
    val isGif = AppState.process == Process.Gif
    val pageCallback = PageCallbackAdapter(this, 3)

    /** The name other files use for [isGif]: GIF-to-video mode (no "Original" format, MP4 first). */
    val isGifMode: Boolean get() = isGif

    override fun initData() {
        AdsManager.showAd(this, "interBackConvert", ConverterIntAction(this, 0))
    }

    override fun onDestroy() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
        renameDialog?.dismiss()
        renameDialog = null
        // Removes the same pageCallback that setupViews registered through mediaPager.a.
        binding.mediaPager.unregisterOnPageChangeCallback(pageCallback)
        pageIndicator = null
        super.onDestroy()
    }

    /**
     * Logique d’entrée :
     * - si la file est vide, revient en arrière
     * - si un média a des données invalides, les traite en tâche de fond
     * - sinon, configure l’interface
     */
    override fun initViews() {
        val mediaList = AppState.taskQueue
        when {
            // With an empty queue, no views are configured and only initData runs.
            mediaList.isEmpty() -> initData()
            // A single item with invalid data sends the whole queue through SuspendAction, and
            // setupViews is skipped.
            mediaList.any { it.hasInvalidData() } -> {
                loadingDialog = LoadingDialog(this, R.string.please_wait)
                lifecycleScope.launch(block = SuspendAction(this, null, 4))
            }

            else -> setupViews()
        }
    }

    /**
     * Initialise les composants UI :
     * - boutons
     * - titre
     * - adapter pour les médias
     * - sélecteur de format
     */
    /** Called once the queue's media data is ready (ConverterCoroutine). */
    fun startConversion() = setupViews()

    fun setupViews() {
        with(binding) {
            UiUtils.setOnClickAction(
                btnNext,
                MediaSelectAction(
                    9,
                    this@ConverterActivity,
                    this
                )
            )
            // The title below comes from isGif, which is fixed at construction.
            UiUtils.setOnClickAction(toolbar.ivBack, ConverterIntAction(this@ConverterActivity, 1))
            // Posted so it runs after setup, once btnNext is attached.
            btnNext.post(ConverterRunnable(this@ConverterActivity, 0))

            (toolbar.titleView as AppCompatTextView).text =
                getString(if (isGif) R.string.video_to_gif else R.string.convert_title)
            optionsPanel.background = UiUtils.createGradientDrawable()

            // Separate ConverterCallback instances are used for the media pager and the format
            // list.
            val clickListener = ConverterCallback(this@ConverterActivity, 0)
            val mediaAdapter = MediaAdapter(clickListener)

            pageIndicator = UiUtils.createPageIndicator(this@ConverterActivity)
            indicatorContainer.addView(pageIndicator)

            mediaPager.registerOnPageChangeCallback(pageCallback)

            // The adapter is attached before the queue is handed to it.
            mediaPager.adapter = mediaAdapter
            mediaAdapter.submitList(AppState.taskQueue as List<Any>)

            val itemClickListener = ConverterCallback(this@ConverterActivity, 1)
            val formatAdapter = ExtensionAdapter(itemClickListener)
            rvFormat.adapter = formatAdapter
            UiUtils.animateRecyclerChanges(
                rvFormat,
                false,
                MediaSelectAction(
                    7,
                    formatAdapter,
                    this@ConverterActivity
                )
            )
        }
    }
}
