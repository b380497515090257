/*
 * Dispatches on kind to one of three UI callbacks and always returns Unit. Kind 0 passes an Int to
 * a stored handler and then dismisses a DropdownPopup. Kind 1 handles a pick from
 * SettingActivity's theme list: it resets to the default theme, opens a ColorGradientDialog, or
 * toggles the Apply button. Kind 2 takes a Boolean from SplashActivity and either shows an update
 * dialog or shows the app-open ad and then handles the launch intent.
 */
package app.job

import android.app.Activity
import app.ads.AdEvent
import app.ads.AdsManager
import app.image.UiUtils
import app.media.MediaSelectAction
import app.review.ColorGradientDialog
import app.review.UpdateDialog
import app.ui.binding.ActionDispatcher
import app.ui.binding.SettingAction
import com.airbnb.lottie.LottieAnimationView
import com.video.compress.and.convert.CompConvApp
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.SettingActivity
import com.video.compress.and.convert.ui.SplashActivity
import prefs.PrefsHolder
import util.ViewUtils

/**
 * kind decides the types expected in first, second and value. A mismatch throws ClassCastException.
 */
class CallbackAction(private val kind: Int, private val first: Any, private val second: Any) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any kind other than 0, 1 or 2 does nothing and still returns Unit.
        when (kind) {
            // The handler runs first, so the popup is still showing while the handler runs.
            0 -> {
                (first as (Int) -> Any?)(value as Int)
                (second as DropdownPopup).dismiss()
            }
            1 -> {
                val themeList = first as List<Any>
                val settingsActivity = second as SettingActivity
                val selectedIndex = value as Int
                // The branches are tested by position from the end of the list. With 5 entries,
                // index 4 resets the theme, index 3 opens the colour dialog, and indexes 0 to 2
                // are ordinary themes. With a single entry, index 0 matches the first branch.
                when (selectedIndex) {
                    themeList.size - 1 -> {
                        val currentTheme = PrefsHolder.prefs?.getInt("theme", -1) ?: -1
                        // If the stored theme is already 0, only a restart toast is shown and
                        // nothing is written. A missing prefs object or key reads as -1, so in
                        // that case the reset goes ahead.
                        if (currentTheme == 0) {
                            UiUtils.showToast(settingsActivity, R.string.restart_app)
                        } else {
                            // The colours and theme 0 are written before updateTheme runs.
                            PrefsHolder.putString("primary", "#5DFC76")
                            PrefsHolder.putString("secondary", "#0066FF")
                            PrefsHolder.prefs?.let { prefs ->
                                val editor = prefs.edit()
                                editor.putInt("theme", 0)
                                editor.apply()
                            }
                            UiUtils.showToast(settingsActivity, R.string.completed)
                            CompConvApp.updateTheme(settingsActivity)
                            // The screen closes with RESULT_OK only on this path, after the theme
                            // has been updated.
                            settingsActivity.setResult(Activity.RESULT_OK)
                            settingsActivity.finish()
                        }
                    }
                    themeList.size - 2 -> {
                        val selectedTheme = SettingAction(settingsActivity, 0)
                        // The dialog uses the adapter's selected position, not value. The !! throws
                        // if themeAdapter is null.
                        val dialog = ColorGradientDialog(settingsActivity, themeList[settingsActivity.themeAdapter!!.selectedPosition] as String, selectedTheme)
                        settingsActivity.colorDialog = dialog
                        dialog.show()
                    }
                    else -> {
                        // This compares the adapter's selected position with the stored theme
                        // number. With stored theme 2, selecting 1 enables Apply and selecting 2
                        // again disables it.
                        val currentTheme = settingsActivity.themeAdapter!!.selectedPosition
                        val prefsTheme = PrefsHolder.prefs?.getInt("theme", -1) ?: -1
                        if (currentTheme != prefsTheme) {
                            settingsActivity.binding.btnApply.apply {
                                enable()
                                // Apply starts slid out of sight (NextButton's first layout); a new
                                // choice brings it up, as the other screens' Next buttons do.
                                show()
                            }
                        } else {
                            settingsActivity.binding.btnApply.disable()
                        }
                    }
                }
            }
            2 -> {
                val splashActivity = first as SplashActivity
                val animationView = second as LottieAnimationView
                val isFinished = value as Boolean
                // An existing updateDialog is reused, so an UpdateDialog is created only the
                // first time.
                if (isFinished) {
                    val existingDialog = splashActivity.updateDialog
                    if (existingDialog != null) {
                        existingDialog.show()
                    } else {
                        val action = ActionDispatcher(splashActivity, 3)
                        val updateDialog = UpdateDialog(splashActivity, action)
                        splashActivity.updateDialog = updateDialog
                        updateDialog.show()
                    }
                    // Both loading animations are hidden whether the dialog was reused or newly
                    // created.
                    val splashBinding = splashActivity.binding
                    val animLoading = splashBinding.animLoading
                    ViewUtils.hide(animLoading)
                    val animWait = splashBinding.animWait
                    ViewUtils.hide(animWait)
                } else {
                    // When value is false, the ad is requested under "appOpenSplash" with a
                    // MediaSelectAction(15) callback. handleIntent is called as soon as show
                    // returns, not from that callback.
                    AdsManager.appOpenAds.show(splashActivity, "appOpenSplash", AdEvent.SHOWN, MediaSelectAction(15, animationView, splashActivity))
                    splashActivity.handleIntent()
                }
            }
        }
        return Unit
    }
}
