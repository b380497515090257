/*
 * Builds the rewarded-ad prompt dialog. onCreate inflates dialog_reward, looks up each required
 * child in turn and packs them into a BannerBinding, throwing with the resource name of the first
 * one it cannot find. After binding it configures the window, installs dismiss and animation
 * listeners, plays the Lottie animation up to frame 75 and tints the two buttons. It then wires
 * close, later and watch to DialogButtonAction modes 0, 1 and 2.
 */
package app.review

import com.video.compress.and.convert.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import app.databinding.BannerBinding
import androidx.appcompat.app.AppCompatDialog
import app.image.UiUtils
import app.media.AnimationCallbackListener
import app.ui.binding.SettingSaveAction
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * colors needs at least two entries that Color.parseColor accepts. Index 0 tints the later button
 * and index 1 tints the watch button; an unrecognised string makes parseColor throw.
 */
class RewardDialog(val activityContext: Context, private val colors: List<String>, val onGrant: SettingSaveAction) :
    AppCompatDialog(activityContext, 0) {
    /**
     * This stays null until onCreate finds every view. DialogButtonAction reads it with a non-null
     * assertion.
     */
    var binding: BannerBinding? = null

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = this.layoutInflater.inflate(R.layout.dialog_reward, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.anim_reward
        val lottieView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.anim_reward) as LottieAnimationView?
        if (lottieView != null) {
            // Before each lookup, missingId is advanced so that a null result leaves it naming the
            // view that failed.
            missingId = R.id.btn_later
            val btnLater = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_later) as MaterialButton?
            if (btnLater != null) {
                missingId = R.id.btn_watch
                val btnWatch = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_watch) as MaterialButton?
                if (btnWatch != null) {
                    missingId = R.id.iv_close
                    val ivClose = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_close) as AppCompatImageView?
                    if (ivClose != null) {
                        missingId = R.id.progress_indicator
                        val progressIndicator =
                            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_indicator) as CircularProgressIndicator?
                        if (progressIndicator != null) {
                            missingId = R.id.tv_description
                            // tv_description is only checked for presence and is not stored in the
                            // binding.
                            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_description) as AppCompatTextView?) != null) {
                                // The inflated layout's root must be a MaterialCardView, or this
                                // cast throws.
                                val root = view as MaterialCardView
                                binding = BannerBinding(root, lottieView, btnLater, btnWatch, ivClose, progressIndicator)
                                this.setContentView(root)
                                UiUtils.configureDialogWindow(this)
                                setOnDismissListener(DialogDismissListener(this, 3))

                                binding!!.lottieView.addAnimatorListener(AnimationCallbackListener(this, 9))
                                // Playback stops at frame 75 rather than running the whole
                                // animation.
                                binding!!.lottieView.setMaxFrame(75)
                                binding!!.lottieView.playAnimation()

                                binding!!.btnLater.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colors[0])))
                                binding!!.btnWatch.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colors[1])))
                                UiUtils.setOnClickAction(binding!!.ivClose, DialogButtonAction(this, 0))
                                UiUtils.setOnClickAction(binding!!.btnLater, DialogButtonAction(this, 1))
                                UiUtils.setOnClickAction(binding!!.btnWatch, DialogButtonAction(this, 2))
                                // The return skips the throw below, which is reached only when a
                                // lookup returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_watch is absent, missingId still holds R.id.btn_watch, and the
        // exception message carries that resource's name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
