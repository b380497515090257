/*
 * Passes the crop screen's views straight to EditorBinding's constructor in the same order, and
 * adds nothing else.
 */
package com.video.compress.and.convert.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.EditorBinding;
import app.databinding.ShimmerLayoutBinding;
import app.databinding.ThumbnailBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.video.compress.and.convert.common.ui.CircleImageView;
import com.video.compress.and.convert.common.ui.NextButton;

/**
 * Binding of activity_crop (CropActivity), as CropBindingInflater builds it; see EditorBinding.
 */
public final class ActivityCropBinding extends EditorBinding {

    /**
     * The two nested bindings, header and thumbnail, sit just before the two AppCompatTextViews.
     * Because titleText and subtitleText share a type, their order must match the superclass
     * constructor exactly, or text lands in the other view without any error.
     */
    public ActivityCropBinding(ConstraintLayout root, NextButton nextButton, CircleImageView avatar, MaterialCardView card, CircularProgressIndicator progress, RecyclerView list, View divider, Slider slider, ShimmerLayoutBinding header, ThumbnailBinding thumbnail, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(root, nextButton, avatar, card, progress, list, divider, slider, header, thumbnail, titleText, subtitleText);
    }
}
