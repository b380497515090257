/*
 * Inflates the activity_audio layout without a parent and gathers its required child views into an
 * AudioBinding. The views are looked up one at a time in a fixed order, and each lookup runs only
 * if the previous view was found, so the first missing view ends the chain. Before each lookup,
 * the id being checked is stored in a local variable, and on failure the exception names that
 * resource. The view found under the toolbar id is not stored as it is but is bound as a
 * ThumbnailBinding. The companion object forwards to one shared instance, so the class name itself
 * can serve as a function from LayoutInflater to binding.
 */
package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AudioBinding
import app.databinding.ThumbnailBinding
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.common.ui.NextButton
import com.video.compress.and.convert.R

/**
 * Holds no state, so the single companion INSTANCE can be shared by every caller.
 */
class AudioBindingInflater : Function1<LayoutInflater, AudioBinding> {

    override fun invoke(inflater: LayoutInflater): AudioBinding {
        // A null parent with attachToRoot false returns the layout's own root view, which is later
        // cast to ConstraintLayout, and the root's parent-dependent layout params are not applied.
        val view = inflater.inflate(R.layout.activity_audio, null, false)
        // id of the child view looked up last, reported when it is missing
        var id = R.id.btn_next
        // This is an unsafe cast, so a view that exists under this id but has a different class
        // throws ClassCastException instead of reaching the missing-view report below.
        val nextButton = ViewBindings.findChildViewById(view, R.id.btn_next) as NextButton?
        if (nextButton != null) {
            id = R.id.cv_first
            val firstCard = ViewBindings.findChildViewById(view, R.id.cv_first) as MaterialCardView?
            if (firstCard != null) {
                id = R.id.cv_second
                val secondCard = ViewBindings.findChildViewById(view, R.id.cv_second) as MaterialCardView?
                if (secondCard != null) {
                    id = R.id.cv_options
                    val thirdCard = ViewBindings.findChildViewById(view, R.id.cv_options) as MaterialCardView?
                    if (thirdCard != null) {
                        id = R.id.indicator
                        val container = ViewBindings.findChildViewById(view, R.id.indicator) as RelativeLayout?
                        if (container != null) {
                            id = R.id.iv_arrow_ar
                            val arrowAr = ViewBindings.findChildViewById(view, R.id.iv_arrow_ar) as AppCompatImageView?
                            if (arrowAr != null) {
                                id = R.id.iv_arrow_bitrate
                                val arrowBitrate = ViewBindings.findChildViewById(view, R.id.iv_arrow_bitrate) as AppCompatImageView?
                                if (arrowBitrate != null) {
                                    id = R.id.ll_ar
                                    val llAR = ViewBindings.findChildViewById(view, R.id.ll_ar) as LinearLayout?
                                    if (llAR != null) {
                                        id = R.id.ll_bitrate
                                        val llBitrate = ViewBindings.findChildViewById(view, R.id.ll_bitrate) as LinearLayout?
                                        if (llBitrate != null) {
                                            id = R.id.rv_format
                                            val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_format) as RecyclerView?
                                            if (recyclerView != null) {
                                                id = R.id.separator
                                                // The separator is kept as a plain View, so a view
                                                // of any class under this id is accepted.
                                                val spacerView = ViewBindings.findChildViewById<View>(view, R.id.separator)
                                                if (spacerView != null) {
                                                    id = R.id.toolbar
                                                    val thumbnailView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                                    if (thumbnailView != null) {
                                                        // The view found under the toolbar id goes to
                                                        // ThumbnailBinding.bind, and the resulting nested
                                                        // binding, not the raw view, is what AudioBinding
                                                        // receives.
                                                        val thumbnail = ThumbnailBinding.bind(thumbnailView)
                                                        id = R.id.tv_ar
                                                        val tvAR = ViewBindings.findChildViewById(view, R.id.tv_ar) as AppCompatTextView?
                                                        if (tvAR != null) {
                                                            id = R.id.tv_bitrate
                                                            val tvBitrate = ViewBindings.findChildViewById(view, R.id.tv_bitrate) as AppCompatTextView?
                                                            if (tvBitrate != null) {
                                                                id = R.id.tv_format
                                                                val codecView = ViewBindings.findChildViewById(view, R.id.tv_format) as AppCompatTextView?
                                                                if (codecView != null) {
                                                                    id = R.id.tv_options_title
                                                                    val otherText = ViewBindings.findChildViewById(view, R.id.tv_options_title) as AppCompatTextView?
                                                                    if (otherText != null) {
                                                                        id = R.id.view_pager_media
                                                                        val pager = ViewBindings.findChildViewById(view, R.id.view_pager_media) as ViewPager2?
                                                                        if (pager != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the argument order must match the AudioBinding
                                                                            // constructor, because several neighbours share a
                                                                            // type and a swap would still compile, and the root
                                                                            // cast throws if the layout root is not a
                                                                            // ConstraintLayout.
                                                                            return AudioBinding(
                                                                                view as ConstraintLayout,
                                                                                nextButton, firstCard, secondCard, thirdCard, container,
                                                                                arrowAr, arrowBitrate, llAR, llBitrate, recyclerView,
                                                                                spacerView, thumbnail, tvAR, tvBitrate, codecView,
                                                                                otherText, pager
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs, with id holding the first missing view: if
        // cv_second is absent, id was set to R.id.cv_second just before its lookup, so its full
        // resource name in package:type/entry form ends the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object : (LayoutInflater) -> AudioBinding {
        /**
         * Exposes INSTANCE to Java callers as a static field instead of through a getter.
         */
        @JvmField
        val INSTANCE = AudioBindingInflater()

        /**
         * Lets Kotlin pass the class name itself (its companion) wherever an inflater function is
         * expected.
         */
        override fun invoke(inflater: LayoutInflater): AudioBinding = INSTANCE.invoke(inflater)
    }
}
