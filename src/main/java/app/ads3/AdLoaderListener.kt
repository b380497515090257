package app.ads3

import app.ads.AdsManager
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A preloaded native ad (NativeAdManager.loadNativeAd): it waits in readyAds for the next screen.
 */
class AdLoaderListener(
    private val manager: NativeAdManager,
    private val adUnitId: String,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        manager.isLoading = false
        manager.readyAds.add(nativeAd)
        AdsManager.logEvent("load_${networkOf(nativeAd.responseInfo?.mediationAdapterClassName)}_native", null)
    }
}
