/*
 * Holds direct references to the views of the flip-and-rotate screen, so callers never look them
 * up by id themselves. A caller either inflates the layout through one of the two inflate methods
 * or hands an already inflated root to bind. Both paths end in bind, which finds each required
 * view under the root, builds the three nested bindings and passes everything to the constructor.
 * The fields are final and set once, so a binding describes one inflated view tree for its whole
 * life. If a required id is absent, bind throws instead of returning a partly filled object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_flip_rotate (FlipRotateActivity): the player preview, the flip/rotate buttons with
 * their two-state icons and backgrounds, the player controls, the native-ad placeholder and the toolbar.
 */
public final class ActivityFlipRotateBinding implements ViewBinding {
    /**
     * bind casts the passed root to ConstraintLayout, so a layout whose root has another type
     * fails at that cast with a ClassCastException.
     */
    public final ConstraintLayout root;

    public final LottieAnimationView thumbAnimation;

    /**
     * The bg_* images come in numbered pairs for each of the four actions, bound from bg_flip_h1
     * through bg_rotate_r2. The iv_* icons below use the same numbering.
     */
    public final AppCompatImageView bgFlipH1;

    public final AppCompatImageView bgFlipH2;

    public final AppCompatImageView bgFlipV1;

    public final AppCompatImageView bgFlipV2;

    public final AppCompatImageView bgRotateL1;

    public final AppCompatImageView bgRotateL2;

    public final AppCompatImageView bgRotateR1;

    public final AppCompatImageView bgRotateR2;

    public final NextButton nextButton;

    /**
     * Bound from id cv_left; several fields here are named differently from their ids, so the id
     * is given where they differ.
     */
    public final MaterialCardView leftPanel;

    /**
     * Bound from id cv_options, a FrameLayout here, while AudioBinding binds its cv_options as a
     * MaterialCardView; the id alone does not fix the view type.
     */
    public final FrameLayout previewFrame;

    public final MaterialCardView rightPanel;

    /**
     * Bound from iv_flip_h1; the other seven icons come from iv_flip_h2, iv_flip_v1/v2,
     * iv_rotate_l1/l2 and iv_rotate_r1/r2, each numbered like its matching bg_* image.
     */
    public final AppCompatImageView flipHorizontalIcon1;

    public final AppCompatImageView flipHorizontalIcon2;

    public final AppCompatImageView flipVerticalIcon1;

    public final AppCompatImageView flipVerticalIcon2;

    public final AppCompatImageView rotateLeftIcon1;

    public final AppCompatImageView rotateLeftIcon2;

    public final AppCompatImageView rotateRightIcon1;

    public final AppCompatImageView rotateRightIcon2;

    /**
     * Bound from id player_panel and held as a ShimmerLayoutBinding, the nested binding of that
     * view, not as a plain View.
     */
    public final ShimmerLayoutBinding header;

    public final PlayerView playerView;

    /**
     * Containers of the four actions, bound from rl_flip_horizontal, rl_flip_vertical,
     * rl_rotate_left and rl_rotate_right.
     */
    public final RelativeLayout flipHorizontal;

    public final RelativeLayout flipVertical;

    public final RelativeLayout rotateLeft;

    public final RelativeLayout rotateRight;

    public final View divider;

    /**
     * Bound from id slot_native and held as a SliderCardBinding; getLayoutPlayer returns this same
     * object.
     */
    public final SliderCardBinding sliderCard;

    public final ThumbnailBinding toolbar;

    /**
     * bind passes its views in this parameter order, so any change to the parameter list must be
     * mirrored in bind's final call. No null check is done here.
     */
    public ActivityFlipRotateBinding(ConstraintLayout root, LottieAnimationView thumbAnimation, AppCompatImageView bgFlipH1, AppCompatImageView bgFlipH2, AppCompatImageView bgFlipV1, AppCompatImageView bgFlipV2, AppCompatImageView bgRotateL1, AppCompatImageView bgRotateL2, AppCompatImageView bgRotateR1, AppCompatImageView bgRotateR2, NextButton nextButton, MaterialCardView leftPanel, FrameLayout previewFrame, MaterialCardView rightPanel, AppCompatImageView flipHorizontalIcon1, AppCompatImageView flipHorizontalIcon2, AppCompatImageView flipVerticalIcon1, AppCompatImageView flipVerticalIcon2, AppCompatImageView rotateLeftIcon1, AppCompatImageView rotateLeftIcon2, AppCompatImageView rotateRightIcon1, AppCompatImageView rotateRightIcon2, ShimmerLayoutBinding header, PlayerView playerView, RelativeLayout flipHorizontal, RelativeLayout flipVertical, RelativeLayout rotateLeft, RelativeLayout rotateRight, View divider, SliderCardBinding sliderCard, ThumbnailBinding toolbar) {
        this.root = root;
        this.thumbAnimation = thumbAnimation;
        this.bgFlipH1 = bgFlipH1;
        this.bgFlipH2 = bgFlipH2;
        this.bgFlipV1 = bgFlipV1;
        this.bgFlipV2 = bgFlipV2;
        this.bgRotateL1 = bgRotateL1;
        this.bgRotateL2 = bgRotateL2;
        this.bgRotateR1 = bgRotateR1;
        this.bgRotateR2 = bgRotateR2;
        this.nextButton = nextButton;
        this.leftPanel = leftPanel;
        this.previewFrame = previewFrame;
        this.rightPanel = rightPanel;
        this.flipHorizontalIcon1 = flipHorizontalIcon1;
        this.flipHorizontalIcon2 = flipHorizontalIcon2;
        this.flipVerticalIcon1 = flipVerticalIcon1;
        this.flipVerticalIcon2 = flipVerticalIcon2;
        this.rotateLeftIcon1 = rotateLeftIcon1;
        this.rotateLeftIcon2 = rotateLeftIcon2;
        this.rotateRightIcon1 = rotateRightIcon1;
        this.rotateRightIcon2 = rotateRightIcon2;
        this.header = header;
        this.playerView = playerView;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.rotateLeft = rotateLeft;
        this.rotateRight = rotateRight;
        this.divider = divider;
        this.sliderCard = sliderCard;
        this.toolbar = toolbar;
    }

    // The names other classes use for the same views.

    public PlayerView getPreview() {
        // Returns the playerView field itself, so both names act on one view.
        return playerView;
    }

    /**
     * The same SliderCardBinding as sliderCard, under a second name.
     */
    public SliderCardBinding getLayoutPlayer() {
        return sliderCard;
    }

    /**
     * The same ThumbnailBinding as toolbar, which comes from id toolbar.
     */
    public ThumbnailBinding getThumbnail() {
        return toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    public static ActivityFlipRotateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFlipRotateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params and the
        // explicit addView below does the attaching. With attachToParent true, a null parent makes
        // addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_flip_rotate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation ends in bind, so freshly inflated trees pass the same id checks as roots bound
        // directly.
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static ActivityFlipRotateBinding bind(View rootView) {
        // When a check breaks out, id still holds the id that failed, and the message after the
        // block uses it.
        int id;
        // A full pass returns from inside this labeled block, and any break falls through to the
        // throw. Example: if bg_flip_v1 is missing, anim_thumb, bg_flip_h1 and bg_flip_h2 are
        // found, id is left at bg_flip_v1, and the exception names that id. Ids missing later in
        // the chain are never reported.
        missingId: {
            id = R.id.anim_thumb;
            // findChildViewById searches the root's subtree by id and returns null when nothing
            // matches; each step below reacts to that null.
            LottieAnimationView thumbAnimation = ViewBindings.findChildViewById(rootView, id);
            if (thumbAnimation == null) {
                break missingId;
            }

            id = R.id.bg_flip_h1;
            AppCompatImageView bgFlipH1 = ViewBindings.findChildViewById(rootView, id);
            if (bgFlipH1 == null) {
                break missingId;
            }

            id = R.id.bg_flip_h2;
            AppCompatImageView bgFlipH2 = ViewBindings.findChildViewById(rootView, id);
            if (bgFlipH2 == null) {
                break missingId;
            }

            id = R.id.bg_flip_v1;
            AppCompatImageView bgFlipV1 = ViewBindings.findChildViewById(rootView, id);
            if (bgFlipV1 == null) {
                break missingId;
            }

            id = R.id.bg_flip_v2;
            AppCompatImageView bgFlipV2 = ViewBindings.findChildViewById(rootView, id);
            if (bgFlipV2 == null) {
                break missingId;
            }

            id = R.id.bg_rotate_l1;
            AppCompatImageView bgRotateL1 = ViewBindings.findChildViewById(rootView, id);
            if (bgRotateL1 == null) {
                break missingId;
            }

            id = R.id.bg_rotate_l2;
            AppCompatImageView bgRotateL2 = ViewBindings.findChildViewById(rootView, id);
            if (bgRotateL2 == null) {
                break missingId;
            }

            id = R.id.bg_rotate_r1;
            AppCompatImageView bgRotateR1 = ViewBindings.findChildViewById(rootView, id);
            if (bgRotateR1 == null) {
                break missingId;
            }

            id = R.id.bg_rotate_r2;
            AppCompatImageView bgRotateR2 = ViewBindings.findChildViewById(rootView, id);
            if (bgRotateR2 == null) {
                break missingId;
            }

            id = R.id.btn_next;
            NextButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.cv_left;
            MaterialCardView leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.cv_options;
            FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
            if (previewFrame == null) {
                break missingId;
            }

            id = R.id.cv_right;
            MaterialCardView rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.iv_flip_h1;
            AppCompatImageView flipHorizontalIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (flipHorizontalIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_flip_h2;
            AppCompatImageView flipHorizontalIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (flipHorizontalIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_flip_v1;
            AppCompatImageView flipVerticalIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (flipVerticalIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_flip_v2;
            AppCompatImageView flipVerticalIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (flipVerticalIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_rotate_l1;
            AppCompatImageView rotateLeftIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (rotateLeftIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_rotate_l2;
            AppCompatImageView rotateLeftIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (rotateLeftIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_rotate_r1;
            AppCompatImageView rotateRightIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (rotateRightIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_rotate_r2;
            AppCompatImageView rotateRightIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (rotateRightIcon2 == null) {
                break missingId;
            }

            id = R.id.player_panel;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The found view is passed to ShimmerLayoutBinding.bind so the field holds a typed
            // nested binding. This runs before the later lookups, so it happens even when a later
            // id turns out to be missing.
            ShimmerLayoutBinding header = ShimmerLayoutBinding.bind(headerView);

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.rl_flip_horizontal;
            RelativeLayout flipHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (flipHorizontal == null) {
                break missingId;
            }

            id = R.id.rl_flip_vertical;
            RelativeLayout flipVertical = ViewBindings.findChildViewById(rootView, id);
            if (flipVertical == null) {
                break missingId;
            }

            id = R.id.rl_rotate_left;
            RelativeLayout rotateLeft = ViewBindings.findChildViewById(rootView, id);
            if (rotateLeft == null) {
                break missingId;
            }

            id = R.id.rl_rotate_right;
            RelativeLayout rotateRight = ViewBindings.findChildViewById(rootView, id);
            if (rotateRight == null) {
                break missingId;
            }

            id = R.id.separator;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.slot_native;
            View sliderCardView = ViewBindings.findChildViewById(rootView, id);
            if (sliderCardView == null) {
                break missingId;
            }
            SliderCardBinding sliderCard = SliderCardBinding.bind(sliderCardView);

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ThumbnailBinding toolbar = ThumbnailBinding.bind(toolbarView);

            // tv_flip_label and tv_rotate_label must exist or binding fails, yet neither is stored
            // in a field or passed to the constructor.
            id = R.id.tv_flip_label;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tv_rotate_label;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new ActivityFlipRotateBinding((ConstraintLayout) rootView, thumbAnimation, bgFlipH1, bgFlipH2, bgFlipV1, bgFlipV2, bgRotateL1, bgRotateL2, bgRotateR1, bgRotateR2, nextButton, leftPanel, previewFrame, rightPanel, flipHorizontalIcon1, flipHorizontalIcon2, flipVerticalIcon1, flipVerticalIcon2, rotateLeftIcon1, rotateLeftIcon2, rotateRightIcon1, rotateRightIcon2, header, playerView, flipHorizontal, flipVertical, rotateLeft, rotateRight, divider, sliderCard, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null makes a layout that lacks a required view fail at
        // bind time, not at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
