/*
 * Coroutine body for the converter screen. Kind 0 shows an interstitial under the GIF or convert
 * key and passes a ConverterIntAction of kind 3. Any other kind sets up the views and then posts a
 * ConverterRunnable 200 ms later.
 */
package app.ui.binding

import app.ads.AdsManager
import com.video.compress.and.convert.ui.ConverterActivity
import kotlinx.coroutines.CoroutineScope

class ConverterCoroutine(val activity: ConverterActivity, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> AdsManager.showAd(
                activity, if (activity.isGifMode) "interGif" else "interConvert", ConverterIntAction(activity, 3)
            )
            else -> {
                activity.setupViews()
                activity.binding!!.root.postDelayed(ConverterRunnable(activity, 2), 200L)
            }
        }
    }
}
