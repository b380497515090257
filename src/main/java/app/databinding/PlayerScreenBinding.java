/*
 * Holds the views of a playback screen under a ConstraintLayout root: a media3 PlayerView, a
 * custom controls view, a timeline, an animation, a next button, a frame, a card and two text
 * views. It also holds three nested bindings: a slider card, a shimmer header and a thumbnail
 * layout. The constructor stores its fourteen arguments in the order the fields are declared, and
 * getRoot returns root. The trailing getters return the player, the controls and the thumbnail
 * binding under the names callers use.
 */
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

public class PlayerScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LottieAnimationView animation;

    public final NextButton nextButton;

    public final FrameLayout frame;

    public final MaterialCardView card;

    /**
     * A nested SliderCardBinding; its play animation, time slider and start and end labels are
     * reached through its getters.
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
     * titleText and subtitleText come last and share a type, so swapping them at the call site
     * compiles and swaps the text shown.
     */
    public PlayerScreenBinding(ConstraintLayout root, LottieAnimationView animation, NextButton nextButton, FrameLayout frame, MaterialCardView card, SliderCardBinding playerPanel, PlayerView player, PlayerControlsView controls, View divider, ShimmerLayoutBinding header, TimelineView timeline, ThumbnailBinding thumbnail, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.animation = animation;
        this.nextButton = nextButton;
        this.frame = frame;
        this.card = card;
        this.playerPanel = playerPanel;
        this.player = player;
        this.controls = controls;
        this.divider = divider;
        this.header = header;
        this.timeline = timeline;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public PlayerView getPlayerView() {
        return player;
    }

    /**
     * Returns the PlayerControlsView held in controls, not a Slider; the getter name is the one
     * callers use.
     */
    public PlayerControlsView getRangeSlider() {
        return controls;
    }

    public ThumbnailBinding getToolbar() {
        return thumbnail;
    }
}
