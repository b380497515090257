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

/**
 * Binds the crop screen layout. All child views are required, and the first missing one aborts
 * with its resource name.
 */
public class CropBindingInflater : Function1<LayoutInflater, ActivityCropBinding> {
    private fun inflate(inflater: LayoutInflater): ActivityCropBinding {
        // Inflated without a parent. The caller attaches the returned root.
        val view: View = inflater.inflate(2131558432, null, false)
        // id of the view being looked up, reported when it is missing
        var i: Int = 2131361951
        // i is set before each lookup, so a failure reports the view that was being looked up at
        // that moment.
        val nextButton = ViewBindings.findChildViewById(view, 2131361951) as NextButton?
        if (nextButton != null) {
            i = 2131361982
            val circleImageView = ViewBindings.findChildViewById(view, 2131361982) as CircleImageView?
            if (circleImageView != null) {
                i = 2131362023
                val cardView = ViewBindings.findChildViewById(view, 2131362023) as MaterialCardView?
                if (cardView != null) {
                    i = 2131362420
                    val progressIndicator = ViewBindings.findChildViewById(view, 2131362420) as CircularProgressIndicator?
                    if (progressIndicator != null) {
                        i = 2131362455
                        val recyclerView = ViewBindings.findChildViewById(view, 2131362455) as RecyclerView?
                        if (recyclerView != null) {
                            i = 2131362485
                            val separatorView: View? = ViewBindings.findChildViewById<View>(view, 2131362485)
                            if (separatorView != null) {
                                i = 2131362501
                                val slider = ViewBindings.findChildViewById(view, 2131362501) as Slider?
                                if (slider != null) {
                                    i = 2131362503
                                    val shimmerView: View? = ViewBindings.findChildViewById<View>(view, 2131362503)
                                    if (shimmerView != null) {
                                        // The shimmer and thumbnail includes are bound into their
                                        // own binding objects.
                                        val shimmer = ShimmerLayoutBinding.bind(shimmerView)
                                        i = 2131362579
                                        val thumbnailView: View? = ViewBindings.findChildViewById<View>(view, 2131362579)
                                        if (thumbnailView != null) {
                                            val thumbnail = ThumbnailBinding.bind(thumbnailView)
                                            i = 2131362618
                                            val textView = ViewBindings.findChildViewById(view, 2131362618) as AppCompatTextView?
                                            if (textView != null) {
                                                i = 2131362633
                                                val secondTextView = ViewBindings.findChildViewById(view, 2131362633) as AppCompatTextView?
                                                if (secondTextView != null) {
                                                    // The root is cast to ConstraintLayout; a different
                                                    // root type throws ClassCastException.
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
        // Only reached after a null lookup, with i naming that view.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun invoke(inflater: LayoutInflater): ActivityCropBinding {
        return inflate(inflater)
    }

    public companion object : (LayoutInflater) -> ActivityCropBinding {
        /**
         * Stateless, so one shared instance is reused.
         */
        public val INFLATER: CropBindingInflater = CropBindingInflater()

        /**
         * Lets Kotlin pass the class name itself (its companion) wherever an inflater function is
         * expected.
         */
        override fun invoke(inflater: LayoutInflater): ActivityCropBinding = INFLATER.invoke(inflater)
    }
}
