/*
 * Inflates the flip/rotate screen's layout and collects its required child views into one
 * ActivityFlipRotateBinding. The result is either a complete binding or an exception, never a
 * partial one. The object is itself a function from LayoutInflater to the binding, so it can be
 * passed wherever such a factory is expected, and invoke simply forwards to inflate. Inside
 * inflate, views are looked up one by one in a fixed order, each lookup nested inside the previous
 * null check. A single mutable id tracks the lookup in progress, so the final exception names the
 * first view that was not found. Three of the lookups are wrapped by their own nested binding
 * classes rather than stored as raw views.
 */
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
 * Because the object's type is (LayoutInflater) -> ActivityFlipRotateBinding, callers can hold it
 * as a plain function value and call it like one. Only one instance exists, and it holds no state
 * between calls; every call inflates a fresh view tree.
 */
object FlipRotateInflater : (LayoutInflater) -> ActivityFlipRotateBinding {

    /**
     * Forwards to inflate, so the function-call form and the named form build identical bindings
     * and fail with the same missing-view exception.
     */
    override fun invoke(inflater: LayoutInflater): ActivityFlipRotateBinding = inflate(inflater)

    /**
     * Returns only from the innermost branch, after all required lookups have succeeded. The first
     * lookup that yields null skips every remaining nested block and falls through to the throw at
     * the end. Each call creates new views; nothing is cached or reused across calls.
     */
    fun inflate(inflater: LayoutInflater): ActivityFlipRotateBinding {
        // Inflated with no parent and attachToRoot false, so the returned tree is detached and
        // attaching it is left to whoever uses the binding. The same view is the search root for
        // every lookup below.
        val view = inflater.inflate(R.layout.activity_flip_rotate, null, false)
        // Holds the ID being looked up at each moment. Each step assigns the next ID before
        // searching, so after a failed lookup this variable holds exactly the missing view's ID
        // for the error message. If an assignment were moved after its search, the message would
        // name the wrong view.
        var id = R.id.anim_thumb

        // findChildViewById gives null when no view with this ID is found under the root, and the
        // nullable cast keeps that null on the path to the error. A view that exists under this ID
        // but has another class throws ClassCastException here instead of the descriptive
        // NullPointerException.
        val lottieView = ViewBindings.findChildViewById(view, id) as LottieAnimationView?
        if (lottieView != null) {
            id = R.id.bg_flip_h1
            // bg_flip_h1 and bg_flip_h2 start the eight bg_ image lookups. They run in pairs
            // (flip_h, flip_v, rotate_l, rotate_r), each pair in the same order the binding's
            // constructor takes them.
            val bgFlipH1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (bgFlipH1 != null) {
                id = R.id.bg_flip_h2
                val bgFlipH2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                if (bgFlipH2 != null) {
                    id = R.id.bg_flip_v1
                    val bgFlipV1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                    if (bgFlipV1 != null) {
                        id = R.id.bg_flip_v2
                        // Every bg_ and iv_ lookup has the same type, AppCompatImageView. Swapping
                        // two of them, either here or in the constructor call, still compiles but
                        // silently binds the wrong view to a field. The lookup order and the
                        // argument order must therefore be kept aligned by hand.
                        val bgFlipV2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                        if (bgFlipV2 != null) {
                            id = R.id.bg_rotate_l1
                            val bgRotateL1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                            if (bgRotateL1 != null) {
                                id = R.id.bg_rotate_l2
                                val bgRotateL2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                if (bgRotateL2 != null) {
                                    id = R.id.bg_rotate_r1
                                    val bgRotateR1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                    if (bgRotateR1 != null) {
                                        id = R.id.bg_rotate_r2
                                        val bgRotateR2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                        if (bgRotateR2 != null) {
                                            id = R.id.btn_next
                                            // btn_next must be the app's NextButton class. The
                                            // cast is checked at runtime, so if the layout
                                            // declares any other widget under this ID, inflation
                                            // fails here with ClassCastException rather than
                                            // reaching the missing-view error.
                                            val nextButton = ViewBindings.findChildViewById(view, id) as NextButton?
                                            if (nextButton != null) {
                                                id = R.id.cv_left
                                                // cv_left and cv_right are both MaterialCardView,
                                                // with cv_options looked up between them as a
                                                // FrameLayout. The three follow the next button in
                                                // the same order as the constructor arguments.
                                                val leftPanel = ViewBindings.findChildViewById(view, id) as MaterialCardView?
                                                if (leftPanel != null) {
                                                    id = R.id.cv_options
                                                    val frameLayout = ViewBindings.findChildViewById(view, id) as FrameLayout?
                                                    if (frameLayout != null) {
                                                        id = R.id.cv_right
                                                        val rightPanel = ViewBindings.findChildViewById(view, id) as MaterialCardView?
                                                        if (rightPanel != null) {
                                                            id = R.id.iv_flip_h1
                                                            // The eight iv_ image lookups repeat the bg_
                                                            // pattern: flip_h1/h2, flip_v1/v2, rotate_l1/l2,
                                                            // rotate_r1/r2. Their order matches the
                                                            // corresponding parameters of the binding.
                                                            val flipHorizontalIcon1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                            if (flipHorizontalIcon1 != null) {
                                                                id = R.id.iv_flip_h2
                                                                val flipHorizontalIcon2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                if (flipHorizontalIcon2 != null) {
                                                                    id = R.id.iv_flip_v1
                                                                    val flipVerticalIcon1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                    if (flipVerticalIcon1 != null) {
                                                                        id = R.id.iv_flip_v2
                                                                        val flipVerticalIcon2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                        if (flipVerticalIcon2 != null) {
                                                                            id = R.id.iv_rotate_l1
                                                                            val rotateLeftIcon1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                            if (rotateLeftIcon1 != null) {
                                                                                id = R.id.iv_rotate_l2
                                                                                val rotateLeftIcon2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                                if (rotateLeftIcon2 != null) {
                                                                                    id = R.id.iv_rotate_r1
                                                                                    val rotateRightIcon1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                                    if (rotateRightIcon1 != null) {
                                                                                        id = R.id.iv_rotate_r2
                                                                                        val rotateRightIcon2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                                        if (rotateRightIcon2 != null) {
                                                                                            id = R.id.player_panel
                                                                                            // No cast is applied to player_panel because any
                                                                                            // View type is accepted here. The view is not stored
                                                                                            // itself; it is handed to ShimmerLayoutBinding.bind
                                                                                            // on the next line.
                                                                                            val shimmerView = ViewBindings.findChildViewById<View>(view, id)
                                                                                            if (shimmerView != null) {
                                                                                                // The outer binding keeps this nested binding, not
                                                                                                // the raw view found under player_panel. Callers
                                                                                                // therefore reach that included layout's children
                                                                                                // through the nested binding's fields.
                                                                                                val shimmerBinding = ShimmerLayoutBinding.bind(shimmerView)
                                                                                                id = R.id.player_view
                                                                                                // player_view must be the Media3 PlayerView. This
                                                                                                // code only looks it up; nothing here attaches a
                                                                                                // player to it.
                                                                                                val playerView = ViewBindings.findChildViewById(view, id) as PlayerView?
                                                                                                if (playerView != null) {
                                                                                                    id = R.id.rl_flip_horizontal
                                                                                                    // The four rl_ containers come next as
                                                                                                    // RelativeLayout: flip_horizontal, flip_vertical,
                                                                                                    // rotate_left, rotate_right. They are in constructor
                                                                                                    // order, and a different container class under any
                                                                                                    // of these IDs throws ClassCastException.
                                                                                                    val flipHorizontal = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                                                                                                    if (flipHorizontal != null) {
                                                                                                        id = R.id.rl_flip_vertical
                                                                                                        val flipVertical = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                                                                                                        if (flipVertical != null) {
                                                                                                            id = R.id.rl_rotate_left
                                                                                                            val rotateLeft = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                                                                                                            if (rotateLeft != null) {
                                                                                                                id = R.id.rl_rotate_right
                                                                                                                val rotateRight = ViewBindings.findChildViewById(view, id) as RelativeLayout?
                                                                                                                if (rotateRight != null) {
                                                                                                                    id = R.id.separator
                                                                                                                    // separator is kept as a plain View with no cast, so
                                                                                                                    // any widget type in the layout satisfies this
                                                                                                                    // lookup.
                                                                                                                    val dividerView = ViewBindings.findChildViewById<View>(view, id)
                                                                                                                    if (dividerView != null) {
                                                                                                                        id = R.id.slot_native
                                                                                                                        val sliderView = ViewBindings.findChildViewById<View>(view, id)
                                                                                                                        if (sliderView != null) {
                                                                                                                            // The view under slot_native is wrapped by
                                                                                                                            // SliderCardBinding.bind, and the binding stores the
                                                                                                                            // nested binding rather than the view.
                                                                                                                            val sliderBinding = SliderCardBinding.bind(sliderView)
                                                                                                                            id = R.id.toolbar
                                                                                                                            val thumbnailView = ViewBindings.findChildViewById<View>(view, id)
                                                                                                                            if (thumbnailView != null) {
                                                                                                                                // The view with ID toolbar is bound with
                                                                                                                                // ThumbnailBinding. The ID and the binding class are
                                                                                                                                // paired only here, so renaming or retyping either
                                                                                                                                // one means updating this line.
                                                                                                                                val thumbnailBinding = ThumbnailBinding.bind(thumbnailView)
                                                                                                                                id = R.id.tv_flip_label
                                                                                                                                // Only the presence of tv_flip_label is tested; id
                                                                                                                                // already holds its ID, so a missing label produces
                                                                                                                                // an error naming it.
                                                                                                                                if (ViewBindings.findChildViewById(view, id) as AppCompatTextView? != null) {
                                                                                                                                    id = R.id.tv_rotate_label
                                                                                                                                    // tv_rotate_label is the last required lookup and is
                                                                                                                                    // likewise only tested for presence. Passing this
                                                                                                                                    // check is the sole way to reach the constructor
                                                                                                                                    // call.
                                                                                                                                    if (ViewBindings.findChildViewById(view, id) as AppCompatTextView? != null) {
                                                                                                                                        // The cast requires the layout's root element to be
                                                                                                                                        // a ConstraintLayout. The arguments are positional
                                                                                                                                        // and follow the lookup order exactly: root,
                                                                                                                                        // animation, eight bg_ images, next button, left
                                                                                                                                        // card, options frame, right card, eight iv_ icons,
                                                                                                                                        // shimmer binding, player, four rl_ containers,
                                                                                                                                        // separator, slider binding and thumbnail binding.
                                                                                                                                        return ActivityFlipRotateBinding(
                                                                                                                                            view as ConstraintLayout,
                                                                                                                                            lottieView,
                                                                                                                                            bgFlipH1,
                                                                                                                                            bgFlipH2,
                                                                                                                                            bgFlipV1,
                                                                                                                                            bgFlipV2,
                                                                                                                                            bgRotateL1,
                                                                                                                                            bgRotateL2,
                                                                                                                                            bgRotateR1,
                                                                                                                                            bgRotateR2,
                                                                                                                                            nextButton,
                                                                                                                                            leftPanel,
                                                                                                                                            frameLayout,
                                                                                                                                            rightPanel,
                                                                                                                                            flipHorizontalIcon1,
                                                                                                                                            flipHorizontalIcon2,
                                                                                                                                            flipVerticalIcon1,
                                                                                                                                            flipVerticalIcon2,
                                                                                                                                            rotateLeftIcon1,
                                                                                                                                            rotateLeftIcon2,
                                                                                                                                            rotateRightIcon1,
                                                                                                                                            rotateRightIcon2,
                                                                                                                                            shimmerBinding,
                                                                                                                                            playerView,
                                                                                                                                            flipHorizontal,
                                                                                                                                            flipVertical,
                                                                                                                                            rotateLeft,
                                                                                                                                            rotateRight,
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

        // Reached only after some lookup returned null. getResourceName turns the integer ID into
        // its package-qualified form, so a missing btn_next gives a message ending in
        // ":id/btn_next".
        val name = view.getResources().getResourceName(id)
        // No fallback binding exists. Inflation aborts with this unchecked exception, which the
        // caller receives directly.
        throw NullPointerException("Missing required view with ID: $name")
    }
}
