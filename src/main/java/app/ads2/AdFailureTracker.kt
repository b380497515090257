package app.ads2

/**
 * Ad-load failure limiter shared by every format (AdsManager.failureTracker). Each failure is
 * recorded with its format tag: AdsManager_Interstitial, AdsManager_Native, AdsManager_Banner,
 * AdsManager_Reward or AdsManager_App_Open.
 *
 * A "no fill" answer marks its format, and that format is not requested again until the marks are
 * cleared (HomeActivity.onDestroy clears them). After [MAX_FAILURES] failures of any kind in the
 * process, no format is requested any more.
 */
class AdFailureTracker {

    /** Failures recorded since the process started. */
    var failureCount = 0
        private set

    /** The last failure message of each tag. */
    val lastMessages = HashMap<String, String>()

    var interstitialFailed = false
    var nativeFailed = false
    var bannerFailed = false
    var rewardedFailed = false
    var appOpenFailed = false

    fun recordFailure(message: String?, tag: String) {
        failureCount++
        lastMessages[tag] = message.orEmpty()
        if (message != null && message.contains("no fill", ignoreCase = true)) {
            when (tag) {
                TAG_INTERSTITIAL -> interstitialFailed = true
                TAG_NATIVE -> nativeFailed = true
                TAG_BANNER -> bannerFailed = true
                TAG_REWARD -> rewardedFailed = true
                TAG_APP_OPEN -> appOpenFailed = true
            }
        }
    }

    /** True once too many loads have failed: no format is requested any more. */
    fun isLimitReached(): Boolean = failureCount >= MAX_FAILURES

    /** True while the format of [tag] is marked by a "no fill" answer. */
    fun hasNoFill(tag: String): Boolean = when (tag) {
        TAG_INTERSTITIAL -> interstitialFailed
        TAG_NATIVE -> nativeFailed
        TAG_BANNER -> bannerFailed
        TAG_REWARD -> rewardedFailed
        TAG_APP_OPEN -> appOpenFailed
        else -> false
    }

    companion object {
        const val MAX_FAILURES = 10
        const val TAG_INTERSTITIAL = "AdsManager_Interstitial"
        const val TAG_NATIVE = "AdsManager_Native"
        const val TAG_BANNER = "AdsManager_Banner"
        const val TAG_REWARD = "AdsManager_Reward"
        const val TAG_APP_OPEN = "AdsManager_App_Open"
    }
}
