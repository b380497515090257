package app.ads3

import android.app.Activity

/**
 * Rewarded load result for the theme dialog (DialogButtonAction): once an ad is there it is shown
 * at once; without one, [callback] gets false (the dialog then restores its buttons).
 */
class RewardCallback(
    private val loader: RewardedAdController,
    private val activity: Activity,
    private val callback: (Boolean) -> Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Boolean) -> Unit {

    override fun invoke(loaded: Boolean) {
        loader.isLoading = false
        if (loaded) {
            loader.showAd(activity, true, callback)
        } else {
            callback(false)
        }
    }
}
