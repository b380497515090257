/*
 * Inflates the crop screen layout and builds its view binding by looking up each required child
 * view in a fixed order. A running id records which lookup is in progress. The first lookup that
 * returns null stops the chain, and an exception names that view's resource. Two children are
 * wrapped in their own nested bindings rather than passed as plain views. The companion object is
 * itself a function from `LayoutInflater` to the binding, so the class name can be passed where an
 * inflater function is expected; it delegates to one shared instance.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider
import com.video.compress.and.convert.common.ui.CircleImageView
import com.video.compress.and.convert.common.ui.NextButton
import com.video.compress.and.convert.databinding.ActivityCropBinding
import app.databinding.ShimmerLayoutBinding
import app.databinding.ThumbnailBinding
import com.video.compress.and.convert.R

/**
 * Turns a `LayoutInflater` into an `ActivityCropBinding`, or throws when the layout lacks a
 * required child.
 */
public class CropBindingInflater : Function1<LayoutInflater, ActivityCropBinding> {
    private fun inflate(inflater: LayoutInflater): ActivityCropBinding {
        // Inflating with a null parent and `attachToRoot` false leaves attaching the root view to
        // the caller.
        val view: View = inflater.inflate(R.layout.activity_crop, null, false)
        // id of the view being looked up, reported when it is missing
        var i: Int = R.id.btn_next
        // Only the first missing id is reported. For example, if `btn_next` and `circle_crop`
        // exist but `cv_options` does not, `i` holds `R.id.cv_options` when the exception is
        // thrown.
        val nextButton = ViewBindings.findChildViewById(view, R.id.btn_next) as NextButton?
        if (nextButton != null) {
            i = R.id.circle_crop
            val circleImageView = ViewBindings.findChildViewById(view, R.id.circle_crop) as CircleImageView?
            if (circleImageView != null) {
                i = R.id.cv_options
                val cardView = ViewBindings.findChildViewById(view, R.id.cv_options) as MaterialCardView?
                if (cardView != null) {
                    i = R.id.progress
                    val progressIndicator = ViewBindings.findChildViewById(view, R.id.progress) as CircularProgressIndicator?
                    if (progressIndicator != null) {
                        i = R.id.rv_ratio
                        val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_ratio) as RecyclerView?
                        if (recyclerView != null) {
                            i = R.id.separator
                            // The separator is kept as a plain `View`, with no cast.
                            val separatorView: View? = ViewBindings.findChildViewById<View>(view, R.id.separator)
                            if (separatorView != null) {
                                i = R.id.slider
                                val slider = ViewBindings.findChildViewById(view, R.id.slider) as Slider?
                                if (slider != null) {
                                    i = R.id.slot_native
                                    val shimmerView: View? = ViewBindings.findChildViewById<View>(view, R.id.slot_native)
                                    if (shimmerView != null) {
                                        // The `slot_native` subtree is wrapped by
                                        // `ShimmerLayoutBinding.bind` and passed on as that
                                        // binding.
                                        val shimmer = ShimmerLayoutBinding.bind(shimmerView)
                                        i = R.id.toolbar
                                        val thumbnailView: View? = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                        if (thumbnailView != null) {
                                            // The view with id `toolbar` is bound as a
                                            // `ThumbnailBinding`.
                                            val thumbnail = ThumbnailBinding.bind(thumbnailView)
                                            i = R.id.tv_frame_title
                                            val textView = ViewBindings.findChildViewById(view, R.id.tv_frame_title) as AppCompatTextView?
                                            if (textView != null) {
                                                i = R.id.tv_frame_time
                                                val secondTextView = ViewBindings.findChildViewById(view, R.id.tv_frame_time) as AppCompatTextView?
                                                if (secondTextView != null) {
                                                    // The root must be a `ConstraintLayout`. Arguments
                                                    // follow the `ActivityCropBinding` constructor
                                                    // order, so a reordered layout needs no change here,
                                                    // but a changed constructor does.
                                                    return ActivityCropBinding(view as ConstraintLayout, nextButton, circleImageView, cardView, progressIndicator, recyclerView, separatorView, slider, shimmer, thumbnail, textView, secondTextView)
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
        // This is reached only after some lookup returned null. `getResourceName` turns `i` into
        // the full resource name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun invoke(inflater: LayoutInflater): ActivityCropBinding {
        // `invoke` simply delegates, so the instance can be used wherever a `(LayoutInflater) ->
        // ActivityCropBinding` is expected.
        return inflate(inflater)
    }

    public companion object : (LayoutInflater) -> ActivityCropBinding {
        /**
         * The inflater keeps no state between calls, so this single instance serves every caller.
         */
        public val INFLATER: CropBindingInflater = CropBindingInflater()

        /**
         * Lets Kotlin pass the class name itself (its companion) wherever an inflater function is
         * expected.
         */
        override fun invoke(inflater: LayoutInflater): ActivityCropBinding = INFLATER.invoke(inflater)
    }
}
