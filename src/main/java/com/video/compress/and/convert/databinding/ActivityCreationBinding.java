/*
 * Holds the creation screen's views by forwarding them in order to ProgressScreenBinding, and adds
 * no members of its own.
 */
package com.video.compress.and.convert.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ProgressScreenBinding;
import app.databinding.ShimmerLayoutBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of activity_creation (CreationActivity), as CreationBindingInflater builds it; see ProgressScreenBinding.
 */
public final class ActivityCreationBinding extends ProgressScreenBinding {

    /**
     * The three LottieAnimationViews arrive side by side, so only their position tells them apart.
     * Swapping two still compiles and hands the superclass the wrong animation.
     */
    public ActivityCreationBinding(ConstraintLayout root, LottieAnimationView animSelect, LottieAnimationView animNoData, LottieAnimationView animDelete, AppCompatImageView image, CircularProgressIndicator progress, RecyclerView list, View divider, ShimmerLayoutBinding header, AppCompatTextView label) {
        super(root, animSelect, animNoData, animDelete, image, progress, list, divider, header, label);
    }
}
