package app.ads3

import com.google.android.gms.ads.LoadAdError
import util.ViewUtils

/**
 * The mediation network an adapter class name belongs to, as used in the analytics event names:
 * the first case-insensitive match of unity, inmobi, facebook, applovin; anything else (or no
 * adapter) is google.
 */
fun networkOf(adapterClassName: String?): String {
    val adapter = adapterClassName ?: return "google"
    return when {
        adapter.contains("unity", ignoreCase = true) -> "unity"
        adapter.contains("inmobi", ignoreCase = true) -> "inmobi"
        adapter.contains("facebook", ignoreCase = true) -> "facebook"
        adapter.contains("applovin", ignoreCase = true) -> "applovin"
        else -> "google"
    }
}

/** The network that answered a failed load (google when none did). */
fun ViewUtils.adNetworkName(error: LoadAdError): String =
    networkOf(error.responseInfo?.mediationAdapterClassName)
