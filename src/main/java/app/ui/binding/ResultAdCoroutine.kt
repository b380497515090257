/*
 * Shows the compress interstitial with CompressAction kind 4 as its callback, and runs setupViews
 * before queuing CompressActivityTask kind 3 to run 200 ms later.
 */
package app.ui.binding

import app.ads.AdsManager
import com.video.compress.and.convert.ui.CompressActivity

fun showResultAd(activity: CompressActivity) {
    AdsManager.showAd(
        activity,
        "interCompress",
        { CompressAction(activity, 4).invoke() }
    )
}

fun setupAfterDelay(activity: CompressActivity) {
    activity.setupViews()
    activity.binding.root.postDelayed({
        CompressActivityTask(activity, 3).run()
    }, 200)
}
