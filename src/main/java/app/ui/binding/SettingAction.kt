/*
 * Carries out one settings-screen step chosen by action code. Code 0 checks whether the chosen
 * theme differs from the saved one before saving, code 1 finishes, code 2 refreshes the list, and
 * any other code reloads data.
 */
package app.ui.binding

import app.image.UiUtils
import prefs.PrefsHolder
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.SettingActivity

class SettingAction(
    private val activity: SettingActivity, private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val selectedTheme = activity.themeAdapter!!.selectedTheme
                val prefs = PrefsHolder.instance
                // A missing preference store and a missing key both give -1. For example, saved 2
                // with selected 2 shows the toast and stops, while selected 3 goes on to the save
                // button.
                val theme = prefs?.getInt("theme", -1) ?: -1

                if (selectedTheme == theme) {
                    UiUtils.showToast(activity, R.string.ek)
                    return
                }
                // Saving reuses the save button's own click handler instead of repeating its
                // logic.
                activity.binding.saveButton.callOnClick()
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                activity.settingAdapter!!.submitList(activity.items as List<Any>)
            }

            else -> {
                activity.initData()
            }
        }
    }
}
