package app.ads3

import com.google.android.gms.ads.AdView

/**
 * Banner state shared by the screens (AdsManager.bannerAds): ad unit rotation, failures, banners
 * that loaded after their screen closed, and which placements are collapsible.
 */
class BannerAds {

    /** Start and end margin (px) of the banner container. */
    var bannerMargin = 0

    /** Banners that finished loading after their screen was gone; the next screen shows them. */
    val preloadedAds = ArrayList<AdView>()

    var adUnitId = ""

    val adUnitIds = ArrayList<String>()

    /** Rotation index, advanced before use. */
    var idIndex = 0

    /** Failed loads; more than 2 stop banner loading. */
    var failCount = 0

    /** Collapsible placements as "<key>" or "<key>-<top|bottom>". */
    var collapsibleKeys: List<String> = emptyList()

    companion object {
        @JvmStatic
        fun networkName(adView: AdView): String =
            networkOf(adView.responseInfo?.mediationAdapterClassName)
    }
}
