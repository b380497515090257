/*
 * Shows the progress screen for media jobs run by MediaService. It reads and clears shared state
 * in the AppState singleton (stateData, isRunning, firstRun and the error, finished and task
 * counts) and in the MediaService.current LiveData. initViews wires clicks, creates the animator,
 * observes that state and either reattaches to a running job or starts the service. initData reads
 * fromNotification, which initViews sets, so it depends on initViews having run first; it then
 * shows an interstitial or a stop/queue dialog. updateProgress, showTaskOutput and the text
 * helpers are called from those callbacks, and onDestroy tears down everything the activity
 * created.
 */
package com.video.compress.and.convert.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import app.ads.AdsManager
import com.airbnb.lottie.LottieProperty
import app.databinding.CardProgressBinding
import app.databinding.ProgressBinding
import androidx.appcompat.app.AppCompatDialog
import app.image.BindingActivity
import app.image.configureDialogWindow
import app.image.createGradientDrawable
import app.image.setOnClickAction
import app.image.tintSecondary
import app.job.AppState
import com.airbnb.lottie.model.KeyPath as AnimationKeyPath
import app.media.DispatchTask
import app.media.MediaUtils
import app.picker.DispatchRunnable
import androidx.core.content.ContextCompat
import app.tasks.DepthPageTransformer
import app.ui.binding.ActionDispatcher
import app.ui.binding.FunctionObserver
import app.ui.binding.ProgressActionCallback
import app.ui.binding.ProgressBitmapCallback
import app.ui.binding.ProgressScrollRunnable
import app.ui.binding.ProgressStateHandler
import app.util.AnimatorUpdateDispatcher
import app.view.gone
import app.view.visible
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.R
import com.video.compress.and.convert.common.ui.GradientProgress.Helpers.animateProgress
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.service.MediaService

/** Status text: string id and its two text arguments (the task count goes between them). */
private typealias FormatArgs = Triple<Int, String, String>

class ProgressActivity : BindingActivity<ProgressBinding>(ProgressBinding::inflate) {

    companion object {
        const val DEFAULT_INT = 0
    }

    // Held only so onDestroy can destroy it.
    var nativeAd: NativeAd? = null
    // Created lazily in initViews and reused by every updateProgress call, so each call retargets
    // one animator rather than stacking several.
    var progressAnimator: ValueAnimator? = null
    // Built once on the first initData call while a job is running; later calls only show it
    // again.
    var progressDialog: AppCompatDialog? = null
    // True when the launching intent carries the "notification" extra.
    var fromNotification = false

    override fun initViews() {
        binding.run {
            ivBack.setOnClickAction(
                ProgressActionCallback(this@ProgressActivity, 10)
            )

            tvNext.setOnClickAction(
                ProgressActionCallback(this@ProgressActivity, 11)
            )

            tvAddToQueue.setOnClickAction(
                ProgressActionCallback(this@ProgressActivity, 12)
            )

            tvOutput.isSelected = true
            tvNext.background = createGradientDrawable()
            tvAddToQueue.background = createGradientDrawable()
            tvProgress.post(DispatchTask(binding, 15))

            if (progressAnimator == null)
                progressAnimator = ValueAnimator()

            // AppState.stateData is shared across instances and nulled in onDestroy, so each new
            // activity may need to create it afresh.
            if (AppState.stateData == null)
                AppState.stateData = MutableLiveData()
            // Observing with the activity as lifecycle owner ties the observer to this instance;
            // onDestroy also removes it explicitly before dropping the LiveData.
            AppState.stateData!!.observe(
                this@ProgressActivity,
                FunctionObserver(
                    ProgressStateHandler(this@ProgressActivity, 3),
                )
            )

            // A running job is reattached by observing the service's current LiveData; otherwise
            // the service is started. On API 26 and later it goes through startForegroundService,
            // which obliges the service to call startForeground promptly.
            if (AppState.isRunning) {
                updateTotalText()
                MediaService.current?.observe(
                    this@ProgressActivity,
                    FunctionObserver(
                        ProgressStateHandler(this@ProgressActivity, 0),
                    )
                )
            } else {
                val serviceIntent = Intent(
                    this@ProgressActivity,
                    MediaService::class.java,
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    ContextCompat.startForegroundService(this@ProgressActivity, serviceIntent)
                else startService(serviceIntent)
            }

            // A null intent makes the expression null, and the comparison with true turns that
            // into false.
            fromNotification = intent?.getBooleanExtra("notification", false) == true
            // Posting defers the runnable until the scroll view has been attached and laid out.
            scrollView.post(ProgressScrollRunnable(this@ProgressActivity, 1))
        }
    }

    override fun initData() {
        // Three branches: opened from a notification, job running (dialog), or nothing running.
        // The first and last both go through the interstitial first.
        if (fromNotification) showInterstitialThen(
            ProgressActionCallback(
                this@ProgressActivity,
                5,
            )
        )
        else if (AppState.isRunning) {
            if (progressDialog == null) {
                progressDialog = AppCompatDialog(this, 0)

                // Look up the dialog's views; a missing one aborts with its resource name
                val view = layoutInflater.inflate(R.layout.dialog_progress, null, false)
                // missingId always holds the id of the last view looked up, so the exception after
                // the nested checks names the first view that was not found.
                var missingId = R.id.animation
                val animation = ViewBindings.findChildViewById<View>(view, missingId) as LottieAnimationView?
                if (animation != null) {
                    missingId = R.id.btnAddToQueue
                    val btnAddToQueue = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton?
                    if (btnAddToQueue != null) {
                        missingId = R.id.btnStop
                        val btnStop = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton?
                        if (btnStop != null) {
                            missingId = R.id.ivClose
                            val ivClose = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView?
                            if (ivClose != null) {
                                missingId = R.id.tvMessage
                                // tvMessage is only checked for presence and is not otherwise
                                // used.
                                if (ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? != null) {
                                    val root = view as MaterialCardView
                                    CardProgressBinding(root, animation, btnAddToQueue, btnStop, ivClose)

                                    progressDialog!!.setContentView(root)
                                    progressDialog!!.configureDialogWindow()

                                    btnAddToQueue.tintSecondary()

                                    // The "**" key path matches every layer of the Lottie
                                    // animation, so the colour callback applies to the whole
                                    // animation.
                                    animation.addValueCallback(
                                        AnimationKeyPath("**"),
                                        LottieProperty.COLOR,
                                        DepthPageTransformer(19)
                                    )

                                    ivClose.setOnClickAction(
                                        ProgressActionCallback(this@ProgressActivity, 0)
                                    )

                                    btnStop.setOnClickAction(
                                        ProgressActionCallback(this@ProgressActivity, 1)
                                    )

                                    btnAddToQueue.setOnClickAction(
                                        ProgressActionCallback(this@ProgressActivity, 2)
                                    )

                                    progressDialog!!.show()
                                    // Returning here is what skips the exception below once every
                                    // lookup has succeeded.
                                    return
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            } else progressDialog!!.show()
        } else showInterstitialThen(
            ProgressActionCallback(
                this@ProgressActivity,
                9,
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the flag follows the newest intent. setIntent is not called, so the intent property
        // still returns the original one.
        fromNotification = intent.getBooleanExtra("notification", false)
    }

    override fun onDestroy() {
        // Releases everything in reverse of its setup. The shared stateData is nulled so the next
        // instance creates its own.
        nativeAd?.destroy()
        progressAnimator?.cancel()
        progressAnimator = null

        progressDialog?.dismiss()
        progressDialog = null

        AppState.stateData?.removeObservers(this@ProgressActivity)
        AppState.stateData = null

        MediaService.current?.removeObservers(this@ProgressActivity)
        // A running service keeps its current LiveData so a later activity can reattach to it at
        // the isRunning branch in initViews.
        if (!AppState.isRunning)
            MediaService.current = null
        super.onDestroy()
    }

    /**
     * Example: errors 2, finished 1, tasks 3 gives "4 of 6", the task in progress being counted as
     * the next one after the failed and finished ones.
     */
    fun updateTotalText() {
        // On the first run the counter is hidden rather than filled in.
        if (AppState.firstRun) binding.tvTotal.gone()
        else binding.tvTotal.text = getString(
            R.string.x_of_y,
            AppState.errorCount + AppState.finishedCount + 1,
            AppState.errorCount + AppState.finishedCount + AppState.taskCount
        )
    }

    fun showTaskOutput(task: Task) {
        binding.run {
            tvOutput.text = MediaUtils.trimPath(task.getOutput(), true)

            // The description is written only while empty, so the first task shown fixes it for
            // the life of the view.
            val isDescNotSet = tvDescription.text.isEmpty()
            // The arguments are the task type's ed string, a plural noun chosen by audio, gif or
            // video, and the output's parent folder. In that folder path the external-storage root
            // is replaced by "Internal Storage" before getParentPath takes the parent.
            if (isDescNotSet) tvDescription.text = getString(
                R.string.all_set,
                getString(task.type.ed),
                getString(
                    if (task.type.isAudio) R.string.audios else if (task.type.isGif) R.string.on_the_gifs
                    else R.string.on_the_videos
                ),
                MediaUtils.getParentPath(
                    task.getOutput().replace(Environment.getExternalStorageDirectory().path, "Internal Storage")
                ),
            )
        }

        // The thumbnail comes from the input media path, not the output, and the result is
        // delivered to ProgressBitmapCallback with this task.
        MediaUtils.loadThumbnail(
            this@ProgressActivity,
            task.media.path,
            false,
            ProgressBitmapCallback(this@ProgressActivity, task)
        )
    }

    /**
     * A LiveData that holds no value yet counts as no current task, and the result is then null.
     */
    fun buildTaskInfo(): FormatArgs? =
        MediaService.current?.let {
            it.value?.type
        }?.run {
            // With errorCount at most 1 the underlined singular phrase is chosen, otherwise the
            // plural. For example, an audio task with 0 errors gives (x_meets_y, its ing string,
            // the_underline_audio), and with 2 errors gives audios instead.
            FormatArgs(
                R.string.x_meets_y,
                getString(ing),
                getString(
                    if (isAudio) if (AppState.errorCount <= 1) R.string.the_underline_audio else R.string.audios
                    else if (isGif) if (AppState.errorCount <= 1) R.string.on_the_underline_gif else R.string.on_the_gifs
                    else if (AppState.errorCount <= 1) R.string.on_the_underline_video else R.string.on_the_videos
                )
            )
        }

    // The action is wrapped in ActionDispatcher and handed to AdsManager under the
    // "interBackProcess" placement.
    fun showInterstitialThen(action: () -> Unit) {
        AdsManager.showAd(
            this@ProgressActivity,
            "interBackProcess",
            ActionDispatcher(action, 2),
        )
    }

    fun updateProgress(progress: Int) {
        binding.progress.animateProgress(progress)
        // While the percentage text is not visible, the loading animation is cancelled and hidden
        // and the status text fades out before "analyzing" is passed on with callback 8.
        if (binding.tvProgress.visibility != View.VISIBLE) {
            binding.tvProgress.visible(false)
            binding.animLoading.cancelAnimation()
            binding.animLoading.gone()

            fadeOutTextThen(
                getString(R.string.analyzing),
                ProgressActionCallback(this@ProgressActivity, 8)
            )
        }

        // tvProgress.tag holds the last target value and must parse as an Int before the first
        // call. For example, a tag of 40 and progress 55 animate 40 to 55 and store 55. Old
        // listeners are removed so only one update listener runs. The tag is written before start,
        // so the next call begins from this target even if the animation is cut short.
        progressAnimator?.run {
            setIntValues(
                "${binding.tvProgress.tag}".toInt(),
                progress,
            )
            removeAllUpdateListeners()
            addUpdateListener(AnimatorUpdateDispatcher(this@ProgressActivity, 3))
            binding.tvProgress.tag = progress
            start()
        }
    }

    fun fadeOutTextThen(
        text: String,
        action: () -> Unit,
    ) {
        // Fades tvStatus to fully transparent; the end action receives the new text and the
        // follow-up action only after the fade completes.
        binding.tvStatus.animate()
            .alpha(0f)
            .withEndAction(
                DispatchRunnable(
                    this@ProgressActivity,
                    text,
                    action,
                    5,
                )
            )
            .start()
    }
}
