/*
 * Builds the compression screen, where the user picks a small, medium, large or custom level for
 * the media in AppState.taskQueue. initViews sends an empty queue to initData, which passes the
 * "interBackCompress" key to AdsManager. A queue with invalid data gets a LoadingDialog and a
 * lifecycleScope coroutine, and any other queue goes to setupViews. setupViews wires the four
 * option rows, three selectors and the navigation buttons, tints views with UiUtils colours and
 * fills the media pager. selectOption keeps one checkbox ticked and adjusts the scroll view to
 * suit the choice. A first-run hint bubble is built when its preference flag is unset, and both
 * onPause and onDestroy dismiss it.
 */
package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import app.ads.AdsManager
import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.CompressBindingInflater as ActivityCompressBindingInflater
import app.ui.binding.CheckboxAction
import app.ui.binding.CompressAction
import app.ui.binding.CompressActivityCallback
import app.ui.binding.CompressActivityTask
import app.ui.binding.CompressOptionClickListener
import app.ui.binding.DropdownClickListener
import app.databinding.CompressBinding
import app.dialog.RenameDialog
import app.image.BindingActivity
import app.image.UiUtils
import com.zhpan.indicator.IndicatorView
import app.job.AppState
import app.job.SuspendAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ads.scar.LoadingDialog
import app.media.DispatchTask
import app.media.PageCallbackAdapter
import androidx.appcompat.app.AppCompatDialog
import prefs.PrefsHolder
import app.tasks.ScreenCallback
import app.tasks.DispatchRunnable as SelectionRunnable
import app.options.HintBubbleBuilder
import app.ui.MediaAdapter
import util.ViewUtils

/**
 * Activité de compression.
 *
 * Permet à l'utilisateur de sélectionner le niveau de compression.
 */
class CompressActivity : BindingActivity<CompressBinding>(ActivityCompressBindingInflater) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    var renameDialog: RenameDialog? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Only this dialog is also cleared in onPause; the loading and rename dialogs survive a pause
     * and are released in onDestroy alone.
     */
    var hintDialog: AppCompatDialog? = null
    var pageIndicator: IndicatorView? = null

    /**
     * Registered in setupViews and unregistered in onDestroy, so both calls must see this same
     * instance.
     */
    val pageCallback = PageCallbackAdapter(this, 2)

    override fun initData() {
        AdsManager.showAd(this, "interBackCompress", CompressAction(this, 0))
    }

    /**
     * The dialogs are dismissed before super.onDestroy so that none of them outlives the activity
     * window it belongs to.
     */
    override fun onDestroy() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
        renameDialog?.dismiss()
        renameDialog = null
        hintDialog?.dismiss()
        hintDialog = null
        binding.mediaPager.unregisterOnPageChangeCallback(pageCallback)
        pageIndicator = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        hintDialog?.dismiss()
        hintDialog = null
    }

    /**
     * Point d’entrée logique :
     * - revient en arrière si la file est vide
     * - traite en tâche de fond les médias aux données invalides
     * - lance la configuration UI si les données sont valides
     */
    override fun initViews() {
        val queue = AppState.taskQueue
        when {
            queue.isEmpty() -> initData()
            // any stops at the first item whose data is invalid; one such item among many is
            // enough to hold back setupViews.
            queue.any { it.hasInvalidData() } -> {
                loadingDialog = LoadingDialog(this, R.string.please_wait)
                lifecycleScope.launch(block = SuspendAction(this, null, 3))
            }

            else -> setupViews()
        }
    }

    /**
     * Met à jour la sélection visuelle de l’option de compression.
     */
    fun selectOption(selectedCheckBox: CheckBox) {
        // All four boxes are cleared first and the selected one is checked at the end, so exactly
        // one option stays ticked, even when the same box is chosen twice.
        with(binding) {
            cbSmall.isChecked = false
            cbMedium.isChecked = false
            cbLarge.isChecked = false
            cbCustom.isChecked = false
            ViewUtils.hideView(tvCustomPercent)

            // Boxes are matched by view id, so the argument must be one of the four checkboxes in
            // this binding.
            if (cbCustom.id == selectedCheckBox.id) {
                ViewUtils.showView(sliderCustom, false)
                ViewUtils.showView(tvCustomPercent, false)
                // The runnable is posted 50 ms later, after the slider and percent label have been
                // made visible in this same call.
                scrollView.postDelayed(
                    CompressActivityTask(this@CompressActivity, 0),
                    50L
                )
            } else {
                // When the slider is still showing, the view is scrolled to the top at once. The
                // runnable receives the selected box 50 ms later.
                if (sliderCustom.visibility == View.VISIBLE) {
                    scrollView.postDelayed(
                        SelectionRunnable(11, this@CompressActivity, selectedCheckBox),
                        50L
                    )
                    scrollView.smoothScrollTo(0, 0)
                } else if (cbSmall.id == selectedCheckBox.id) {
                    scrollView.fullScroll(View.FOCUS_UP)
                }
            }
            selectedCheckBox.isChecked = true
        }
    }

    /**
     * Configure entièrement l’interface :
     * - options de compression
     * - affichage des médias
     * - hint d’aide
     */
    fun setupViews() {
        with(binding) {
            // Clicks are taken on the row containers clSmall to clCustom, and each row gets its
            // own CheckboxAction tag from 1 to 4.
            UiUtils.setOnClickAction(
                clSmall,
                CheckboxAction(
                    1,
                    this,
                    this@CompressActivity
                )
            )
            UiUtils.setOnClickAction(
                clMedium,
                CheckboxAction(
                    2,
                    this,
                    this@CompressActivity
                )
            )
            UiUtils.setOnClickAction(
                clLarge,
                CheckboxAction(
                    3,
                    this,
                    this@CompressActivity
                )
            )
            UiUtils.setOnClickAction(
                clCustom,
                CheckboxAction(
                    4,
                    this,
                    this@CompressActivity
                )
            )

            firstSelector.setOnClickListener(DropdownClickListener(0, this, this@CompressActivity))
            secondSelector.setOnClickListener(DropdownClickListener(1, this, this@CompressActivity))
            thirdSelector.setOnClickListener(DropdownClickListener(2, this, this@CompressActivity))

            UiUtils.setOnClickAction(btnNext, CheckboxAction(this@CompressActivity, this))
            UiUtils.setOnClickAction(toolbar.ivBack, CompressAction(this@CompressActivity, 3))
            // Posted so that it runs after setupViews has returned and the button is attached.
            btnNext.post(CompressActivityTask(this@CompressActivity, 1))

            (toolbar.titleView as AppCompatTextView).text = getString(R.string.compress_title)
            btnNext.setTitle(getString(R.string.compress_next))

            UiUtils.tintSecondary(ivSpeed)
            UiUtils.tintSecondary(ivFormat)
            UiUtils.tintSecondary(ivEncoder)

            firstLabel.setTextColor(UiUtils.primaryColor)
            secondLabel.setTextColor(UiUtils.primaryColor)
            thirdLabel.setTextColor(UiUtils.primaryColor)
            firstSelector.background = UiUtils.createGradientDrawable()
            thirdSelector.background = UiUtils.createGradientDrawable()
            secondSelector.background = UiUtils.createGradientDrawable()
            extraSelector.background = UiUtils.createGradientDrawable()

            cbSmall.buttonTintList =
                ColorStateList.valueOf(UiUtils.primaryColor)
            cbMedium.buttonTintList =
                ColorStateList.valueOf(UiUtils.primaryColor)
            cbLarge.buttonTintList =
                ColorStateList.valueOf(UiUtils.primaryColor)
            cbCustom.buttonTintList =
                ColorStateList.valueOf(UiUtils.primaryColor)

            sliderCustom.thumbTintList = ColorStateList.valueOf(UiUtils.primaryColor)
            sliderCustom.trackActiveTintList = ColorStateList.valueOf(UiUtils.secondaryColor)

            // Hint d’aide tant qu’il n’a pas encore été vu
            val prefs = PrefsHolder.preferences
            // A missing preference store and a missing key both count as not seen, so the hint is
            // built in either case.
            val seenHint = prefs?.getBoolean("is_seen_comp_hint", false) ?: false
            if (!seenHint) {
                // The ref starts empty so the listener built inside apply can hold it. It is
                // filled only after construction, so the listener must not read it before that
                // point.
                val hintRef = Ref.ObjectRef<HintBubbleBuilder>()
                val hintOption = HintBubbleBuilder(this@CompressActivity).apply {
                    // Converts 20 dp to pixels and truncates the result. At density 2.75 this
                    // gives 55 px on every side.
                    val smallPadding = (20 * this@CompressActivity.resources.displayMetrics.density).toInt()
                    this.paddingStart = smallPadding
                    this.paddingBottom = smallPadding
                    this.paddingEnd = smallPadding
                    this.paddingTop = smallPadding
                    this.anchorView = firstSelector
                    this.layoutRes = R.layout.hint_compress
                    this.listener = CompressOptionClickListener(
                        this@CompressActivity,
                        hintRef
                    )
                }
                hintRef.element = hintOption
                // The ref is posted on the anchor view 500 ms after setup, and by then it has
                // already been filled.
                firstSelector.postDelayed(
                    DispatchTask(hintRef, 13),
                    500L
                )
            }

            val mediaAdapter = MediaAdapter(CompressActivityCallback(this@CompressActivity, 0))

            pageIndicator = UiUtils.createPageIndicator(this@CompressActivity)
            indicatorContainer.addView(pageIndicator)

            mediaPager.registerOnPageChangeCallback(pageCallback)

            mediaPager.adapter = mediaAdapter
            mediaAdapter.submitList(AppState.taskQueue as List<Any>)

            // Starts the custom label at 90 percent; selectOption shows this label only for the
            // custom option and hides it for the others.
            tvCustomPercent.text = getString(R.string.percent, 90)
            sliderCustom.setLabelFormatter(
                ScreenCallback(this@CompressActivity, 9)
            )
        }
    }
}
