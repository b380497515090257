package app.ui.binding

import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.databinding.ActivityFlipRotateBinding
import app.databinding.ShimmerLayoutBinding
import app.databinding.SliderCardBinding
import app.databinding.ThumbnailBinding
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.common.ui.NextButton
import com.video.compress.and.convert.R

/**
 * Builds the flip/rotate screen binding by hand. Each required child is checked in a fixed order,
 * and the first one that comes back null stops the whole build.
 */
object FlipRotateInflater : (LayoutInflater) -> ActivityFlipRotateBinding {

    override fun invoke(inflater: LayoutInflater): ActivityFlipRotateBinding = inflate(inflater)

    /**
     * Either returns a fully populated binding or throws. It never returns null or a binding with
     * a missing field. The caller must attach the returned root itself.
     */
    fun inflate(inflater: LayoutInflater): ActivityFlipRotateBinding {
        // Passing a null parent with attachToRoot false means no parent is involved here. Layout
        // params on the root are not resolved against a container, and the view is not added
        // anywhere.
        val view = inflater.inflate(R.layout.activity_flip_rotate, null, false)
        // Always holds the ID of the lookup in progress. Each assignment must come before its
        // lookup, so that when a branch fails, the ID reported below is the one that was missing.
        var id = R.id.anim_thumb

        // The nullable cast lets a null result through to the check below. A view of the wrong
        // type throws ClassCastException instead of reaching the missing-view message.
        val lottieView = ViewBindings.findChildViewById(view, id) as LottieAnimationView?
        if (lottieView != null) {
            id = R.id.bg_flip_h1
            // The sixteen image views share one type. Their order here and in the constructor call
            // decides which field each one fills, and the compiler cannot catch a swap.
            val imageView1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (imageView1 != null) {
                id = R.id.bg_flip_h2
                val imageView2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                if (imageView2 != null) {
                    id = R.id.bg_flip_v1
                    val imageView3 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                    if (imageView3 != null) {
                        id = R.id.bg_flip_v2
                        val imageView4 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                        if (imageView4 != null) {
                            id = R.id.bg_rotate_l1
                            val imageView5 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                            if (imageView5 != null) {
                                id = R.id.bg_rotate_l2
                                val imageView6 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                if (imageView6 != null) {
                                    id = R.id.bg_rotate_r1
                                    val imageView7 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                    if (imageView7 != null) {
                                        id = R.id.bg_rotate_r2
                                        val imageView8 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                        if (imageView8 != null) {
                                            id = R.id.btn_next
                                            // This is a custom view class, so a layout that places
                                            // a different widget under this ID fails on the cast
                                            // rather than on the null check.
                                            val nextButton = ViewBindings.findChildViewById(view, id) as NextButton?
                                            if (nextButton != null) {
                                                id = R.id.cv_left
                                                val cardView1 = ViewBindings.findChildViewById(view, id) as MaterialCardView?
                                                if (cardView1 != null) {
                                                    id = R.id.cv_options
                                                    val frameLayout = ViewBindings.findChildViewById(view, id) as FrameLayout?
                                                    if (frameLayout != null) {
                                                        id = R.id.cv_right
                                                        val cardView2 = ViewBindings.findChildViewById(view, id) as MaterialCardView?
                                                        if (cardView2 != null) {
                                                            id = R.id.iv_flip_h1
                                                            val imageView9 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                            if (imageView9 != null) {
                                                                id = R.id.iv_flip_h2
                                                                val imageView10 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                if (imageView10 != null) {
                                                                    id = R.id.iv_flip_v1
                                                                    val imageView11 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                    if (imageView11 != null) {
                                                                        id = R.id.iv_flip_v2
                                                                        val imageView12 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                        if (imageView12 != null) {
                                                                            id = R.id.iv_rotate_l1
                                                                            val imageView13 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                            if (imageView13 != null) {
                                                                                id = R.id.iv_rotate_l2
                                                                                val imageView14 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                                if (imageView14 != null) {
                                                                                    id = R.id.iv_rotate_r1
                                                                                    val imageView15 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                                    if (imageView15 != null) {
                                                                                        id = R.id.iv_rotate_r2
                                                                                        val imageView16 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                                        if (imageView16 != null) {
                                                                                            id = R.id.player_panel
                                                                                            // No cast is applied here because the include root
                                                                                            // is only handed to its own binding's bind call.
                                                                                            val shimmerView = ViewBindings.findChildViewById<View>(view, id)
                                                                                            if (shimmerView != null) {
                                                                                                // Bound only after the null check, so the nested
                                                                                                // binding always receives a real view. Any missing
                                                                                                // child inside the include fails inside bind, not
                                                                                                // with the message at the bottom.
                                                                                                val shimmerBinding = ShimmerLayoutBinding.bind(shimmerView)
                                                                                                id = R.id.player_view
                                                                                                val playerView = ViewBindings.findChildViewById(view, id) as PlayerView?
                                                                                                if (playerView != null) {
                                                                                                    id = R.id.rl_flip_horizontal
                                                                                                    val relativeLayout1 = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                                                                                                    if (relativeLayout1 != null) {
                                                                                                        id = R.id.rl_flip_vertical
                                                                                                        val relativeLayout2 = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                                                                                                        if (relativeLayout2 != null) {
                                                                                                            id = R.id.rl_rotate_left
                                                                                                            val relativeLayout3 = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                                                                                                            if (relativeLayout3 != null) {
                                                                                                                id = R.id.rl_rotate_right
                                                                                                                val relativeLayout4 = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                                                                                                                if (relativeLayout4 != null) {
                                                                                                                    id = R.id.separator
                                                                                                                    // Kept as a plain View because the binding takes it
                                                                                                                    // untyped. Only its presence is required.
                                                                                                                    val dividerView = ViewBindings.findChildViewById<View>(view, id)
                                                                                                                    if (dividerView != null) {
                                                                                                                        id = R.id.slot_native
                                                                                                                        val sliderView = ViewBindings.findChildViewById<View>(view, id)
                                                                                                                        if (sliderView != null) {
                                                                                                                            // Same rule as the shimmer include: the nested
                                                                                                                            // binding is built only from a non-null view.
                                                                                                                            val sliderBinding = SliderCardBinding.bind(sliderView)
                                                                                                                            id = R.id.toolbar
                                                                                                                            val thumbnailView = ViewBindings.findChildViewById<View>(view, id)
                                                                                                                            if (thumbnailView != null) {
                                                                                                                                // A third nested binding. Its own required children
                                                                                                                                // are validated by its bind call.
                                                                                                                                val thumbnailBinding = ThumbnailBinding.bind(thumbnailView)
                                                                                                                                id = R.id.tv_flip_label
                                                                                                                                // These two text views are required even though
                                                                                                                                // neither is passed to the binding. Removing either
                                                                                                                                // from the layout makes inflation throw.
                                                                                                                                if (ViewBindings.findChildViewById(view, id) as AppCompatTextView? != null) {
                                                                                                                                    id = R.id.tv_rotate_label
                                                                                                                                    if (ViewBindings.findChildViewById(view, id) as AppCompatTextView? != null) {
                                                                                                                                        // The root must be a ConstraintLayout, or this cast
                                                                                                                                        // throws. Argument order must match the binding's
                                                                                                                                        // constructor exactly.
                                                                                                                                        return ActivityFlipRotateBinding(
                                                                                                                                            view as ConstraintLayout,
                                                                                                                                            lottieView,
                                                                                                                                            imageView1,
                                                                                                                                            imageView2,
                                                                                                                                            imageView3,
                                                                                                                                            imageView4,
                                                                                                                                            imageView5,
                                                                                                                                            imageView6,
                                                                                                                                            imageView7,
                                                                                                                                            imageView8,
                                                                                                                                            nextButton,
                                                                                                                                            cardView1,
                                                                                                                                            frameLayout,
                                                                                                                                            cardView2,
                                                                                                                                            imageView9,
                                                                                                                                            imageView10,
                                                                                                                                            imageView11,
                                                                                                                                            imageView12,
                                                                                                                                            imageView13,
                                                                                                                                            imageView14,
                                                                                                                                            imageView15,
                                                                                                                                            imageView16,
                                                                                                                                            shimmerBinding,
                                                                                                                                            playerView,
                                                                                                                                            relativeLayout1,
                                                                                                                                            relativeLayout2,
                                                                                                                                            relativeLayout3,
                                                                                                                                            relativeLayout4,
                                                                                                                                            dividerView,
                                                                                                                                            sliderBinding,
                                                                                                                                            thumbnailBinding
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

        // Reached only when some lookup returned null, and id still names that lookup. The
        // resource name makes the failure readable instead of a raw integer.
        val name = view.getResources().getResourceName(id)
        // A missing view is a layout mismatch, so it is thrown rather than returned.
        throw NullPointerException("Missing required view with ID: $name")
    }
}
