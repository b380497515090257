package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.common.ui.NextButton;
import com.video.compress.and.convert.common.ui.PlayerControlsView;
import com.video.compress.and.convert.common.ui.TimelineView;

import androidx.viewbinding.ViewBinding;

/**
 * Player screen binding. playerPanel, header and thumbnail are nested bindings for the slider
 * card, shimmer and thumbnail layouts.
 */
public class PlayerScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LottieAnimationView animation;

    public final NextButton nextButton;

    public final FrameLayout frame;

    public final MaterialCardView card;

    /**
     * As a SliderCardBinding, its root is always a MaterialCardView holding the animation, slider
     * and two labels.
     */
    public final SliderCardBinding playerPanel;

    public final PlayerView player;

    public final PlayerControlsView controls;

    public final View divider;

    public final ShimmerLayoutBinding header;

    public final TimelineView timeline;

    public final ThumbnailBinding thumbnail;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Arguments follow the field order exactly, ending with title then subtitle. None is
     * null-checked.
     */
    public PlayerScreenBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, NextButton nextButton, FrameLayout frameLayout, MaterialCardView materialCardView, SliderCardBinding sliderCardBinding, PlayerView playerView, PlayerControlsView playerControlsView, View divider, ShimmerLayoutBinding shimmerLayoutBinding, TimelineView timelineView, ThumbnailBinding thumbnailBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.animation = lottieAnimationView;
        this.nextButton = nextButton;
        this.frame = frameLayout;
        this.card = materialCardView;
        this.playerPanel = sliderCardBinding;
        this.player = playerView;
        this.controls = playerControlsView;
        this.divider = divider;
        this.header = shimmerLayoutBinding;
        this.timeline = timelineView;
        this.thumbnail = thumbnailBinding;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public PlayerView getPlayerView() {
        return player;
    }

    public PlayerControlsView getRangeSlider() {
        return controls;
    }

    public ThumbnailBinding getToolbar() {
        return thumbnail;
    }
}
