/*
 * Turns an interstitial load result into the next UI step. For kind 0 the stored values are cast
 * to the manager, activity, event and completion action, and any other kind returns null.
 */
package app.ads3

import app.ads.AdEvent
import app.ads.AdsManager
import android.app.Activity

class ActionCallback(
    val kind: Int,
    val owner: Any,
    val key: Any,
    val value: Any,
    val extra: Any
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(loaded: Any?): Any? {
        when (kind) {
            0 -> {
                val manager = owner as InterstitialManager
                val activity = key as Activity
                val adEvent = value as AdEvent
                val onComplete = extra as () -> Unit

                // True arrives when loadAd starts a load, before loadedAd exists, which brings up
                // the dialog. It arrives again from the load callback once the ad is stored, which
                // shows the ad with no delay. False closes the dialog and runs onComplete.
                if (loaded as Boolean) {
                    if (manager.loadedAd == null) {
                        AdsManager.showDialog(activity)
                    } else {
                        manager.showAd(activity, adEvent, onComplete, 0L)
                    }
                } else {
                    AdsManager.dismissDialog()
                    onComplete()
                }
                return Unit
            }

            else -> {
                // Other kinds belonged to library code merged here (Firebase heart-beat storage),
                // which this app does not use.
                return null
            }
        }
    }
}
