/*
 * Loads native ads and binds them into a placement's container. loadNativeAd starts a request only
 * when nothing is loading and no ad is buffered, rotating through the configured ad unit ids.
 * populateNativeAd inflates the small or large layout, finds its parts by tag, fills in media,
 * icon, texts and rating, and swaps the result into the container. NativeLoadListener adds to
 * readyAds any ad that arrives after its activity is closing, and the listeners built in
 * loadNativeAd share this manager's loading state.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import app.ads.AdsManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import util.ViewUtils
import com.google.android.material.card.MaterialCardView
import java.util.HashMap

class NativeAdManager {

    var adUnitId = ""

    var isLoading = false

    var failCount = 0

    var enabled = true

    /**
     * Buffered ads; while it holds any, loadNativeAd starts no new request.
     */
    val readyAds = ArrayList<NativeAd>()

    val adUnitIds = ArrayList<String>()

    /** When each placement last took an ad from [readyAds] (ms). */
    val cache = HashMap<String, Long>()

    var adIndex = 0

    var smallLayoutRes = -1

    var largeLayoutRes = -1

    /**
     * Returns an empty string when nothing is configured, and adUnitId when the list is empty.
     * Otherwise it returns the list entry after adIndex, wrapping to 0; with two ids and adIndex
     * 0, calls return index 1, 0, 1.
     */
    fun nextAdUnitId(): String {
        return when {
            this.adUnitId.isEmpty() && this.adUnitIds.isEmpty() ->{ "" }
            this.adUnitIds.isNotEmpty() -> {
                this.adIndex++
                if (this.adIndex >= this.adUnitIds.size) {
                    this.adIndex = 0
                }
                this.adUnitIds[this.adIndex]
            }
            else -> this.adUnitId
        }
    }

    fun populateNativeAd(activity: Activity, ad: NativeAd, layout: RelativeLayout, compact: Boolean) {
        val inflater = LayoutInflater.from(activity)
        val layoutRes = when { compact -> this.smallLayoutRes ; else -> this.largeLayoutRes
        }
        // The container's parent is passed only so the inflated root gets matching layout params;
        // the view is not attached here.
        val view = inflater.inflate(layoutRes, layout.parent as ViewGroup, false)

        // Without a view tagged nativeAd, the method returns before touching the container, so the
        // placement keeps its current content.
        val nativeAdView = view.findViewWithTag<NativeAdView>("nativeAd") ?: return
        val icon = ad.icon
        val rating = ad.starRating
        val media = ad.mediaContent
        val actionText = "${ad.callToAction}"
        val titleText = "${ad.headline}"
        // The headline stands in when the ad has no body.
        val descriptionText = ad.body ?: titleText

        // Each part is looked up by tag and may be missing from a layout; every use below
        // tolerates null.
        val descriptionTextView = view.findViewWithTag<TextView>("body")
        val iconCardView = view.findViewWithTag<MaterialCardView>("cvIcon")
        val iconImageView = view.findViewWithTag<ImageView>("icon")
        val mediaView = view.findViewWithTag<MediaView>("media")
        val mediaContainer = view.findViewWithTag<FrameLayout>("flMedia")
        val actionButton = view.findViewWithTag<Button>("cta")
        val titleTextView = view.findViewWithTag<TextView>("primary")
        val ratingBar = view.findViewWithTag<RatingBar>("ratingBar")

        if (mediaView != null) {
            // Media is bound when present and the layout is not compact, or when the media has
            // video content. Otherwise the media view is removed and the icon widened to 140 dp
            // to fill the space.
            if (media != null && (!compact || media.hasVideoContent())) {
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                mediaView.setMediaContent(media)
                nativeAdView.setMediaView(mediaView)
            } else {
                if (iconImageView != null) {
                    iconImageView.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewUtils.dp(140)
                    }
                }

                ViewUtils.hide(mediaView)
                mediaView.removeAllViews()
                mediaContainer?.removeView(mediaView)
            }
        }
        // In compact layouts the icon card is hidden when bound media has video content.
        // Otherwise the icon is shown, or the whole media container is hidden if there is no icon.
        if (compact) {
            if (mediaView?.getMediaContent()?.hasVideoContent() == true) {
                iconCardView?.let { ViewUtils.applyVisibility(it, false) }
            } else {
                val iconDrawable = icon?.drawable
                if (iconImageView != null && iconDrawable != null) {
                    iconImageView.setImageDrawable(iconDrawable)
                } else {
                    mediaContainer?.let { ViewUtils.hide(it) }
                }
            }
        } else {
            val iconDrawable = icon?.drawable
            if (iconImageView != null && iconDrawable != null) {
                iconImageView.setImageDrawable(iconDrawable)
            } else {
                iconCardView?.let { ViewUtils.hide(it) }
            }
        }
        descriptionTextView?.setText(descriptionText)
        titleTextView?.setText(titleText)
        actionButton?.setText(actionText)
        ratingBar?.let {
            // A missing rating, or one of 0.5 or less, hides the bar and leaves it unregistered
            // with the ad view.
            if (rating != null && rating.toDouble() > 0.5) {
                ViewUtils.updateVisibility(it, false)
                it.rating = rating.toFloat()
                nativeAdView.setStarRatingView(it)
            } else {
                ViewUtils.hide(it)
            }
        }
        // The asset views are registered before setNativeAd so the ad view can bind them to this
        // ad.
        nativeAdView.setBodyView(descriptionTextView)
        nativeAdView.setHeadlineView(titleTextView)
        nativeAdView.setCallToActionView(actionButton)
        nativeAdView.setNativeAd(ad)

        try {
            // Old content is removed so the container holds only this ad view. A failure while
            // adding the view or logging is passed to logError and does not propagate.
            layout.removeAllViews()
            layout.addView(view)

            val adapterName = ad.responseInfo?.mediationAdapterClassName ?: "google"
            // The first matching name wins; a missing response info or adapter name counts as
            // google.
            val network = when {
                adapterName.contains("unity", ignoreCase = true) -> "unity"
                adapterName.contains("inmobi", ignoreCase = true) -> "inmobi"
                adapterName.contains("facebook", ignoreCase = true) -> "facebook"
                adapterName.contains("applovin", ignoreCase = true) -> "applovin"
                else -> "google"
            }
            AdsManager.logEvent("show_${network}_native", null)
        } catch (error: Exception) {
            AdsManager.logError(error)
        }
    }

    fun loadNativeAd(context: Context) {
        // Requests only when idle and the buffer is empty, so at most one load runs at a time and
        // a buffered ad is not replaced.
        if (!isLoading && readyAds.isEmpty()) {
            if (!AdsManager.adsEnabled) {
                return
            }
            if (!AdsManager.networkMonitor.isOnline) {
                return
            }
            val limiter = AdsManager.failureTracker
            if (limiter.isLimitReached() || limiter.hasNoFill("AdsManager_Native")) {
                return
            }
            // A failCount above 2 stops further loads.
            if (this.failCount > 2) {
                return
            }
            val selectedAdUnitId = this.nextAdUnitId().trim()
            if (selectedAdUnitId.isEmpty()) {
                return
            }
            // Set before building the loader so another call during the request returns at the
            // first check.
            isLoading = true
            AdLoader
                .Builder(context, selectedAdUnitId)
                .forNativeAd(AdLoaderListener(this, selectedAdUnitId))
                .withAdListener(
                    NativePreloadFailListener(
                        this, context
                    )
                )
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}
