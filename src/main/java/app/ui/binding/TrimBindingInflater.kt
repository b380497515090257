package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.common.ui.NextButton
import com.video.compress.and.convert.common.ui.PlayerControlsView
import com.video.compress.and.convert.common.ui.TimelineView
import com.video.compress.and.convert.databinding.ActivityTrimBinding
import app.databinding.ShimmerLayoutBinding
import app.databinding.SliderCardBinding
import app.databinding.ThumbnailBinding

/**
 * Binds the trim screen layout. Every listed child view is required, and the first one missing
 * aborts inflation.
 */
public class TrimBindingInflater : Function1<LayoutInflater, ActivityTrimBinding> {
    private fun inflate(inflater: LayoutInflater): ActivityTrimBinding {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        val view: View = inflater.inflate(2131558443, null, false)
        // id of the view being looked up, reported when it is missing
        var i: Int = 2131361878
        // Lookups run in a fixed order, and i is updated before each one. The exception therefore
        // names exactly the view that was not found.
        val animationView = ViewBindings.findChildViewById(view, 2131361878) as LottieAnimationView?
        if (animationView != null) {
            i = 2131361951
            val nextButton = ViewBindings.findChildViewById(view, 2131361951) as NextButton?
            if (nextButton != null) {
                i = 2131362023
                val frameLayout = ViewBindings.findChildViewById(view, 2131362023) as FrameLayout?
                if (frameLayout != null) {
                    i = 2131362028
                    val cardView = ViewBindings.findChildViewById(view, 2131362028) as MaterialCardView?
                    if (cardView != null) {
                        i = 2131362389
                        val sliderCardView: View? = ViewBindings.findChildViewById<View>(view, 2131362389)
                        if (sliderCardView != null) {
                            // Included layouts (slider card, shimmer, thumbnail) are wrapped in
                            // their own bindings as soon as they are found.
                            val sliderCard = SliderCardBinding.bind(sliderCardView)
                            i = 2131362405
                            val playerView = ViewBindings.findChildViewById(view, 2131362405) as PlayerView?
                            if (playerView != null) {
                                i = 2131362416
                                val controlsView = ViewBindings.findChildViewById(view, 2131362416) as PlayerControlsView?
                                if (controlsView != null) {
                                    i = 2131362485
                                    val separatorView: View? = ViewBindings.findChildViewById<View>(view, 2131362485)
                                    if (separatorView != null) {
                                        i = 2131362503
                                        val shimmerView: View? = ViewBindings.findChildViewById<View>(view, 2131362503)
                                        if (shimmerView != null) {
                                            val shimmer = ShimmerLayoutBinding.bind(shimmerView)
                                            i = 2131362574
                                            val timelineView = ViewBindings.findChildViewById(view, 2131362574) as TimelineView?
                                            if (timelineView != null) {
                                                i = 2131362579
                                                val thumbnailView: View? = ViewBindings.findChildViewById<View>(view, 2131362579)
                                                if (thumbnailView != null) {
                                                    val thumbnail = ThumbnailBinding.bind(thumbnailView)
                                                    i = 2131362647
                                                    // This view must exist but is not kept in the
                                                    // binding. Removing it from the layout still makes
                                                    // inflation fail.
                                                    if ((ViewBindings.findChildViewById(view, 2131362647) as AppCompatTextView?) != null) {
                                                        i = 2131362648
                                                        val textView = ViewBindings.findChildViewById(view, 2131362648) as AppCompatTextView?
                                                        if (textView != null) {
                                                            i = 2131362649
                                                            val secondTextView = ViewBindings.findChildViewById(view, 2131362649) as AppCompatTextView?
                                                            if (secondTextView != null) {
                                                                // The root must be a ConstraintLayout; any other
                                                                // root type fails this cast with ClassCastException.
                                                                return ActivityTrimBinding(view as ConstraintLayout, animationView, nextButton, frameLayout, cardView, sliderCard, playerView, controlsView, separatorView, shimmer, timelineView, thumbnail, textView, secondTextView)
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
        // Reached only when a lookup returned null. i then holds that view's id, which is turned
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun invoke(inflater: LayoutInflater): ActivityTrimBinding {
        return inflate(inflater)
    }

    public companion object {
        /**
         * The inflater holds no state, so one shared instance serves all callers.
         */
        public val INFLATER: TrimBindingInflater = TrimBindingInflater()
    }
}
