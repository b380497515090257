/*
 * Runs one small deferred UI step on its target, picked by the action code fixed when the task is
 * built. The steps are: re-enable a sort button, re-layout an edit text, scale a card's text back
 * to full size, show a hint bubble, offer a rating dialog, size a percent label, show a snackbar,
 * or route onward from the splash screen. Each branch casts the target to its own type, so a code
 * paired with the wrong target throws ClassCastException. Codes with no branch do nothing.
 */
package app.media

import com.video.compress.and.convert.R
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.widget.AppCompatTextView
import app.ads.AdsManager
import app.databinding.CardButtonBinding
import app.databinding.PickerBinding
import app.databinding.ProgressBinding
import app.image.BindingActivity
import app.image.UiUtils
import app.options.HintBubbleBuilder
import app.options.HintBubbleHelper
import app.review.RatingDialog
import prefs.PrefsHolder
import util.ViewUtils
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.ui.OnBoardingActivity
import com.video.compress.and.convert.ui.SettingActivity
import com.video.compress.and.convert.ui.SplashActivity
import java.util.ArrayDeque
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several deferred actions on [target], chosen by [action].
 * (Library kinds 1-10 and 18-28 are kept in DispatchTaskLibrary, out of the build.)
 */
class DispatchTask(
    @JvmField val target: Any,
    /** Selects the action; each value expects its own [target] type. */
    kind: Int,
) : Runnable {
    /** Which action [run] performs on [target]. */
    @JvmField
    val action = kind

    override fun run() {
        when (action) {
            0 -> (target as PickerBinding).ivSort.isEnabled = true
            11 -> (target as TextInputLayout).editText?.requestLayout()

            12 -> (target as CardButtonBinding).apply {
                (content as AppCompatTextView).animate()
                    .scaleX(1f).scaleY(1f)
                    .start()
            }

            // The ref's element must already hold a builder when this runs, or the double-bang
            // throws.
            13 -> HintBubbleHelper.show(
                ((target as Ref.ObjectRef<*>).element!! as HintBubbleBuilder).build()
            )

            14 -> {
                target as HomeActivity
                if (AdsManager.networkMonitor.isOnline) {
                    // Missing prefs or an absent rate_count key both give -1, so the dialog
                    // appears only when that counter has been stored and the device is online.
                    if ((PrefsHolder.prefs?.getInt("rate_count", -1) ?: -1) != -1) {
                        RatingDialog(target).show()
                    }
                }
            }

            15 -> (target as ProgressBinding).percentText.apply {
                // The label is fixed to the width of its widest text, so it keeps one width as the
                // percent changes.
                width = paint.measureText("100%").toInt()
            }

            16 -> UiUtils.showSnackbar(target as SettingActivity, R.string.allow_in_settings, arrayOf<Any>(), -2)

            17 -> { // route to language, onboarding or home
                target as SplashActivity
                // Nothing happens once the activity is dead; otherwise both splash animations are
                // stopped before navigating.
                if (!target.isActivityDead) {
                    target.binding.splashAnimation.cancelAnimation()
                    target.binding.solidLogo.cancelAnimation()

                    // Missing prefs or an unset or empty locale sends the user to language choice
                    // first, then to onboarding until is_seen_onboarding is true, then home.
                    val isEmpty = (PrefsHolder.prefs?.let { "${it.getString("locale", "")}" } ?: "").isEmpty()
                    if (isEmpty) {
                        BindingActivity.startActivityWithMask(target, LanguageActivity::class.java, 4)
                    } else if (!(PrefsHolder.prefs?.getBoolean("is_seen_onboarding", false) ?: false)) {
                        BindingActivity.startActivityWithMask(target, OnBoardingActivity::class.java, 4)
                    } else {
                        // A "screen" extra is passed on to home under the key CloudMessaging;
                        // without one, the data is null.
                        val data = if (target.intent.hasExtra("screen")) {
                            ViewUtils.bundleOf(
                                "CloudMessaging" to target.intent.getStringExtra("screen")
                            )
                        } else null
                        target.startActivityNow(HomeActivity::class.java, true, data)
                    }
                }
            }

        }
    }

}
