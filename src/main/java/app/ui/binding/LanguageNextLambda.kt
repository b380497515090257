/*
 * Runs LanguageActivity actions by opcode, and the default branch commits the chosen language and
 * picks the next screen. Before onboarding has been seen, it always saves the locale and targets
 * OnBoardingActivity. After that, it saves and targets HomeActivity only when the choice differs
 * from the stored locale.
 */
package app.ui.binding

import app.ads.AdEvent
import app.ads.AdsManager
import app.media.MediaSelectAction
import prefs.PrefsHolder
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.ui.OnBoardingActivity

class LanguageNextLambda(
    private val activity: LanguageActivity,
    private val opcode: Int
) : () -> Unit {

    override fun invoke() {
        when (opcode) {
            0 -> activity.finish()
            1 -> activity.initData()
            else -> {
                val languages = activity.languages
                var target: Class<*>? = null
                val seenOnboarding = PrefsHolder.instance?.getBoolean("is_seen_onboarding", false) ?: false
                if (!seenOnboarding) {
                    PrefsHolder.put("locale", languages[activity.selectedIndex].third as String)
                    target = OnBoardingActivity::class.java
                } else {
                    val prefs = PrefsHolder.instance
                    // A missing prefs instance counts as an empty saved locale, so any selection
                    // then differs from it and is saved.
                    val savedLocale = if (prefs != null) prefs.getString("locale", "").toString() else ""
                    // For example, saved "en" and selected "en" leave target null, so the screen
                    // just finishes or runs the ad flow with no destination.
                    if (languages[activity.selectedIndex].third != savedLocale) {
                        PrefsHolder.put("locale", languages[activity.selectedIndex].third as String)
                        target = HomeActivity::class.java
                    }
                }

                // First run navigates at once; otherwise the target, possibly null, is handed to
                // the interstitial flow as MediaSelectAction 12.
                if (activity.isFirstRun) {
                    if (target != null) {
                        activity.startActivityNow(target)
                    }
                    // The activity finishes whether or not a target was started.
                    activity.finish()
                } else {
                    AdsManager.showInterstitialAd(
                        activity, "interLanguage", AdEvent.DISMISS,
                        MediaSelectAction(12, target, activity)
                    )
                }
            }
        }
    }
}
