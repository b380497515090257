/*
 * Applies or previews color themes on the settings screen by action code. Code 0 saves items[0]
 * and items[1] as the primary and secondary colors along with the selected theme index, refreshes
 * the app theme and finishes with RESULT_OK. Code 1 loads the items into the theme list. Any other
 * code turns the selected theme string into colors and opens a RewardDialog that carries a code-0
 * action for them.
 */
package app.ui.binding

import com.video.compress.and.convert.CompConvApp
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.SettingActivity
import app.image.UiUtils
import app.review.RewardDialog
import prefs.PrefsHolder
import android.app.Activity

class SettingSaveAction(
    private val activity: SettingActivity,
    private val items: List<String>,
    private val action: Int
) : Function0<Unit> {

    /**
     * Shorthand for code 0 that takes the list first.
     */
    constructor(list: List<String>, settingActivity: SettingActivity) : this(settingActivity, list, 0)

    override fun invoke() {
        when (action) {
            0 -> {
                // Code 0 needs at least two items; with fewer it throws IndexOutOfBoundsException.
                items[0].let { primary ->
                    PrefsHolder.instance?.let { prefs ->
                        prefs.edit().putString("primary", primary).apply()
                    }
                }
                
                items[1].let { secondary ->
                    PrefsHolder.instance?.let { prefs ->
                        prefs.edit().putString("secondary", secondary).apply()
                    }
                }

                val selectedTheme = activity.themeAdapter!!.selectedTheme
                PrefsHolder.instance?.let { prefs ->
                    prefs.edit().putInt("theme", selectedTheme).apply()
                }

                CompConvApp.updateTheme(activity)
                
                UiUtils.showToast(activity, R.string.f1)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            1 -> {
                activity.themeAdapter!!.submitList(items)
            }

            else -> {
                val adapter = activity.themeAdapter
                if (adapter != null) {
                    val colors = try {
                        // Entries are split on "-", so "#112233-#445566" gives two colors. An
                        // index outside the list falls back to the two defaults below.
                        items[adapter.selectedTheme].split("-")
                    } catch (e: Exception) {
                        listOf("#5DFC76", "#0066FF")
                    }

                    val dialog = RewardDialog(
                        activity, colors, SettingSaveAction(colors, activity)
                    )
                    activity.dialog = dialog
                    dialog.show()
                }
            }
        }
    }
}
