/*
 * Forwards the trim screen's views, including the player and timeline, in order to
 * PlayerScreenBinding's constructor, and adds nothing else.
 */
package com.video.compress.and.convert.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import app.databinding.PlayerScreenBinding;
import app.databinding.ShimmerLayoutBinding;
import app.databinding.SliderCardBinding;
import app.databinding.ThumbnailBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.common.ui.NextButton;
import com.video.compress.and.convert.common.ui.PlayerControlsView;
import com.video.compress.and.convert.common.ui.TimelineView;

/**
 * Binding of activity_trim (TrimActivity), as TrimBindingInflater builds it; see PlayerScreenBinding.
 */
public final class ActivityTrimBinding extends PlayerScreenBinding {

    /**
     * Three nested bindings travel beside the plain views: playerPanel, header and thumbnail. Keep
     * every position matched to the superclass constructor. titleText and subtitleText share a
     * type, so swapping them compiles unnoticed.
     */
    public ActivityTrimBinding(ConstraintLayout root, LottieAnimationView animation, NextButton nextButton, FrameLayout frame, MaterialCardView card, SliderCardBinding playerPanel, PlayerView player, PlayerControlsView controls, View divider, ShimmerLayoutBinding header, TimelineView timeline, ThumbnailBinding thumbnail, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(root, animation, nextButton, frame, card, playerPanel, player, controls, divider, header, timeline, thumbnail, titleText, subtitleText);
    }
}
