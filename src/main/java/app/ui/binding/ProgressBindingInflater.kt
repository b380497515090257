/*
 * Builds the progress screen's view binding by hand. It inflates activity_progress, finds every
 * required view by id, and packs the views the screen uses into ActivityProgressBinding. Each
 * lookup ends in missingView, so a layout without one of these ids fails at once with the resource
 * name rather than later with a null view. The ad block is searched inside custom_ad_view and
 * wrapped in its own ShimmerLayoutBinding. Some ids are looked up only to prove they exist and are
 * not kept.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.R
import com.video.compress.and.convert.common.ui.GradientProgress
import com.video.compress.and.convert.databinding.ActivityProgressBinding
import app.databinding.ShimmerLayoutBinding

object ProgressBindingInflater : (LayoutInflater) -> ActivityProgressBinding {

    override fun invoke(inflater: LayoutInflater): ActivityProgressBinding {
        // No parent is given and nothing is attached, so the caller must place the returned root,
        // for example as the content view.
        val bindingRoot = inflater.inflate(R.layout.activity_progress, null, false)
        val animationViewId = R.id.animationView
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself. A
        // view that exists but has a different class fails the cast with ClassCastException, not
        // with the missing-view message.
        val resultAnimationView = ViewBindings.findChildViewById(bindingRoot, animationViewId) as LottieAnimationView?
            ?: missingView(bindingRoot, animationViewId)

        val customAdViewId = R.id.custom_ad_view
        val customAdViewReferenceValue = ViewBindings.findChildViewById<View>(bindingRoot, customAdViewId)
            ?: missingView(bindingRoot, customAdViewId)
        val adViewId = R.id.ad_view
        // These lookups start from custom_ad_view, so the ids must sit inside that block; the same
        // id elsewhere in the layout would not be found.
        val adViewReference = ViewBindings.findChildViewById(customAdViewReferenceValue, adViewId) as RelativeLayout?
            ?: missingView(customAdViewReferenceValue, adViewId)
        val adViewV2Id = R.id.ad_view_v2
        // From here through fallback_large_content the results are discarded. The lookups only
        // require that ad_view_v2, ad_button, ad_card, ad_media, ad_root_card and the two fallback
        // containers exist with the expected types.
        ViewBindings.findChildViewById(customAdViewReferenceValue, adViewV2Id) as ConstraintLayout?
            ?: missingView(customAdViewReferenceValue, adViewV2Id)
        val adButtonId = R.id.ad_button
        ViewBindings.findChildViewById(customAdViewReferenceValue, adButtonId) as AppCompatButton?
            ?: missingView(customAdViewReferenceValue, adButtonId)
        val adCardId = R.id.ad_card
        ViewBindings.findChildViewById(customAdViewReferenceValue, adCardId) as MaterialCardView?
            ?: missingView(customAdViewReferenceValue, adCardId)
        val adMediaId = R.id.ad_media
        ViewBindings.findChildViewById(customAdViewReferenceValue, adMediaId) as MediaView?
            ?: missingView(customAdViewReferenceValue, adMediaId)
        val adRootCardId = R.id.ad_root_card
        ViewBindings.findChildViewById(customAdViewReferenceValue, adRootCardId) as ConstraintLayout?
            ?: missingView(customAdViewReferenceValue, adRootCardId)
        val fallbackContentId = R.id.fallback_content
        ViewBindings.findChildViewById(customAdViewReferenceValue, fallbackContentId) as LinearLayout?
            ?: missingView(customAdViewReferenceValue, fallbackContentId)
        val fallbackLargeContentId = R.id.fallback_large_content
        ViewBindings.findChildViewById(customAdViewReferenceValue, fallbackLargeContentId) as LinearLayout?
            ?: missingView(customAdViewReferenceValue, fallbackLargeContentId)
        val shimmerId = R.id.s
        val shimmerRef: ShimmerFrameLayout = ViewBindings.findChildViewById(customAdViewReferenceValue, shimmerId) as ShimmerFrameLayout?
            ?: missingView(customAdViewReferenceValue, shimmerId)

        // custom_ad_view must be a FrameLayout for this cast. It becomes the shimmer binding's
        // root, together with ad_view and the shimmer view found above.
        val resultShimmerLayout: ShimmerLayoutBinding = ShimmerLayoutBinding(
            customAdViewReferenceValue as FrameLayout, adViewReference, shimmerRef, 1
        )
        val bgCardId = R.id.bgCard
        // bgCard, and coverImg2Bg below, are checked the same way but not passed on.
        ViewBindings.findChildViewById(bindingRoot, bgCardId) as MaterialCardView? ?: missingView(bindingRoot, bgCardId)
        val closeButtonId = R.id.close_btn
        val closeButton = ViewBindings.findChildViewById(bindingRoot, closeButtonId) as FrameLayout?
            ?: missingView(bindingRoot, closeButtonId)
        val coverImageId = R.id.coverImg
        val coverImage = ViewBindings.findChildViewById(bindingRoot, coverImageId) as AppCompatImageView?
            ?: missingView(bindingRoot, coverImageId)
        val coverImageBgId = R.id.coverImg2Bg
        ViewBindings.findChildViewById(bindingRoot, coverImageBgId) as AppCompatImageView? ?: missingView(bindingRoot, coverImageBgId)
        val imageId = R.id.img
        val image = ViewBindings.findChildViewById(bindingRoot, imageId) as AppCompatImageView?
            ?: missingView(bindingRoot, imageId)
        val progressId = R.id.progress
        val progress = ViewBindings.findChildViewById(bindingRoot, progressId) as GradientProgress?
            ?: missingView(bindingRoot, progressId)
        val rootScrollId = R.id.root_scroll
        val rootScroll = ViewBindings.findChildViewById(bindingRoot, rootScrollId) as ScrollView?
            ?: missingView(bindingRoot, rootScrollId)
        val s2Id = R.id.s2
        // s2 is kept as a plain View with no cast, so any view type with that id is accepted.
        val s2View = ViewBindings.findChildViewById<View>(bindingRoot, s2Id) ?: missingView(bindingRoot, s2Id)
        val subTextId = R.id.subTxt
        val subText = ViewBindings.findChildViewById(bindingRoot, subTextId) as AppCompatTextView?
            ?: missingView(bindingRoot, subTextId)
        val subText2Id = R.id.subTxt2
        val subText2 = ViewBindings.findChildViewById(bindingRoot, subText2Id) as AppCompatTextView?
            ?: missingView(bindingRoot, subText2Id)
        val subText3Id = R.id.subTxt3
        val subText3 = ViewBindings.findChildViewById(bindingRoot, subText3Id) as AppCompatTextView?
            ?: missingView(bindingRoot, subText3Id)
        val subTextTimeId = R.id.subTxt_time
        val subTextTime = ViewBindings.findChildViewById(bindingRoot, subTextTimeId) as AppCompatTextView?
            ?: missingView(bindingRoot, subTextTimeId)
        val titleBgTextId = R.id.title_bg_txt
        val titleBgText = ViewBindings.findChildViewById(bindingRoot, titleBgTextId) as AppCompatTextView?
            ?: missingView(bindingRoot, titleBgTextId)
        val titleBgText2Id = R.id.title_bg_txt2
        val titleBgText2 = ViewBindings.findChildViewById(bindingRoot, titleBgText2Id) as AppCompatTextView?
            ?: missingView(bindingRoot, titleBgText2Id)
        val titleTextId = R.id.title_txt
        val titleText = ViewBindings.findChildViewById(bindingRoot, titleTextId) as AppCompatTextView?
            ?: missingView(bindingRoot, titleTextId)
        val titleText2Id = R.id.title_txt2
        val titleText2 = ViewBindings.findChildViewById(bindingRoot, titleText2Id) as AppCompatTextView?
            ?: missingView(bindingRoot, titleText2Id)

        // The arguments are positional and must follow the constructor's order. The root itself
        // must be a ConstraintLayout, or this cast throws.
        return ActivityProgressBinding(
            bindingRoot as ConstraintLayout,
            resultAnimationView,
            resultShimmerLayout,
            closeButton,
            coverImage,
            image,
            progress,
            rootScroll,
            s2View,
            subText,
            subText2,
            subText3,
            subTextTime,
            titleBgText,
            titleBgText2,
            titleText,
            titleText2
        )
    }

    /**
     * Returns Nothing, so callers can use it on the right of ?: and keep a non-null type.
     * getResourceName turns the id into its package:type/name form for the message.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
