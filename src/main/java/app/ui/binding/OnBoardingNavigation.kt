/*
 * Runs one of four onboarding actions on the pager of an OnBoardingActivity: step back, step
 * forward or finish, jump to the last page, or close the screen. Stepping forward from the last
 * page stores is_seen_onboarding as true in PrefsHolder.prefs, then either calls initData on the
 * activity or opens HomeActivity, depending on the activity's isSeenOnboarding.
 */
package app.ui.binding

import prefs.PrefsHolder
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.OnBoardingActivity

/** Navigation actions of the onboarding screen; [kind] selects the action. */
class OnBoardingNavigation(
    val activity: OnBoardingActivity,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Page 0 is left as it is, so going back on the first page does nothing.
                if (activity.binding.pager.currentItem != 0) {
                    activity.binding.pager.currentItem = activity.binding.pager.currentItem - 1
                }
            }
            1 -> {
                // Any index at or past lastPageIndex counts as the last page.
                if (activity.binding.pager.currentItem >= activity.lastPageIndex) {
                    val prefs = PrefsHolder.prefs
                    // When no prefs are available the flag is not saved, but the navigation below
                    // still runs.
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.putBoolean("is_seen_onboarding", true)
                        editor.apply()
                    }
                    if (activity.isSeenOnboarding) {
                        activity.initData()
                    } else {
                        activity.startActivityNow(HomeActivity::class.java, false)
                    }
                } else {
                    activity.binding.pager.currentItem = activity.binding.pager.currentItem + 1
                }
            }
            2 -> {
                activity.binding.pager.currentItem = activity.lastPageIndex
            }
            else -> {
                // Any unlisted kind closes the screen.
                activity.finish()
            }
        }
    }
}
