/*
 * Inflates the trim screen layout and assembles its view binding through a chain of required child
 * lookups. A running id always names the view currently sought. A null result ends the chain and
 * throws an exception carrying that resource name. Three children are wrapped in their own nested
 * bindings. One label is checked for presence but left out of the binding. Unlike the crop
 * inflater, the companion here is not itself a function, so callers go through `INFLATER`.
 */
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
import com.video.compress.and.convert.R

/**
 * Turns a `LayoutInflater` into an `ActivityTrimBinding`, or throws if any required view is
 * absent.
 */
public class TrimBindingInflater : Function1<LayoutInflater, ActivityTrimBinding> {
    private fun inflate(inflater: LayoutInflater): ActivityTrimBinding {
        // No parent is passed and `attachToRoot` is false, so the caller attaches the root.
        val view: View = inflater.inflate(R.layout.activity_trim, null, false)
        // id of the view being looked up, reported when it is missing
        var i: Int = R.id.anim_thumb
        // The lookup order decides which id the error reports. For example, with `anim_thumb`
        // present and `btn_next` absent, `i` is `R.id.btn_next` at the throw.
        val animationView = ViewBindings.findChildViewById(view, R.id.anim_thumb) as LottieAnimationView?
        if (animationView != null) {
            i = R.id.btn_next
            val nextButton = ViewBindings.findChildViewById(view, R.id.btn_next) as NextButton?
            if (nextButton != null) {
                i = R.id.cv_options
                // Here `cv_options` is typed as a `FrameLayout`, so the layout must use a class
                // castable to it.
                val frameLayout = ViewBindings.findChildViewById(view, R.id.cv_options) as FrameLayout?
                if (frameLayout != null) {
                    i = R.id.cv_player
                    val cardView = ViewBindings.findChildViewById(view, R.id.cv_player) as MaterialCardView?
                    if (cardView != null) {
                        i = R.id.player_panel
                        // The `player_panel` view is found as a plain `View`, then wrapped by
                        // `SliderCardBinding.bind` before it is stored.
                        val sliderCardView: View? = ViewBindings.findChildViewById<View>(view, R.id.player_panel)
                        if (sliderCardView != null) {
                            val sliderCard = SliderCardBinding.bind(sliderCardView)
                            i = R.id.player_view
                            // This `PlayerView` comes from media3, so the layout must declare that
                            // class for the cast to hold.
                            val playerView = ViewBindings.findChildViewById(view, R.id.player_view) as PlayerView?
                            if (playerView != null) {
                                i = R.id.range_controls
                                // The range controls are a `PlayerControlsView`; any other type at
                                // this id fails the cast.
                                val controlsView = ViewBindings.findChildViewById(view, R.id.range_controls) as PlayerControlsView?
                                if (controlsView != null) {
                                    i = R.id.separator
                                    val separatorView: View? = ViewBindings.findChildViewById<View>(view, R.id.separator)
                                    if (separatorView != null) {
                                        i = R.id.slot_native
                                        val shimmerView: View? = ViewBindings.findChildViewById<View>(view, R.id.slot_native)
                                        if (shimmerView != null) {
                                            // The `slot_native` subtree becomes a
                                            // `ShimmerLayoutBinding`.
                                            val shimmer = ShimmerLayoutBinding.bind(shimmerView)
                                            i = R.id.timeline
                                            val timelineView = ViewBindings.findChildViewById(view, R.id.timeline) as TimelineView?
                                            if (timelineView != null) {
                                                i = R.id.toolbar
                                                val thumbnailView: View? = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                                if (thumbnailView != null) {
                                                    // The view with id `toolbar` becomes a
                                                    // `ThumbnailBinding`.
                                                    val thumbnail = ThumbnailBinding.bind(thumbnailView)
                                                    i = R.id.tv_trim_label
                                                    // `tv_trim_label` must exist, but the found view is
                                                    // not kept and is not passed to the binding.
                                                    if ((ViewBindings.findChildViewById(view, R.id.tv_trim_label) as AppCompatTextView?) != null) {
                                                        i = R.id.tv_trim_start
                                                        val textView = ViewBindings.findChildViewById(view, R.id.tv_trim_start) as AppCompatTextView?
                                                        if (textView != null) {
                                                            i = R.id.tv_trim_end
                                                            val secondTextView = ViewBindings.findChildViewById(view, R.id.tv_trim_end) as AppCompatTextView?
                                                            if (secondTextView != null) {
                                                                // The root must be a `ConstraintLayout`. The
                                                                // thirteen child values follow the
                                                                // `ActivityTrimBinding` constructor order.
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
        // This is reached only on a null lookup. The message gives the full resource name of `i`,
        // the first id not found.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    /**
     * `invoke` makes an instance usable as a `(LayoutInflater) -> ActivityTrimBinding` function.
     */
    override fun invoke(inflater: LayoutInflater): ActivityTrimBinding {
        return inflate(inflater)
    }

    public companion object {
        /**
         * The inflater keeps no state between calls, so this one shared instance is reused by
         * every caller.
         */
        public val INFLATER: TrimBindingInflater = TrimBindingInflater()
    }
}
