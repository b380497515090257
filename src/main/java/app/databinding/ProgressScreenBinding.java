package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

import app.media.CreationBindingInflater;

/**
 * Progress screen with three separate animations and a shimmer header held as a nested binding.
 */
public class ProgressScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LottieAnimationView emptyAnimation;

    public final View emptyView;

    public final AppCompatImageView image;

    public final CircularProgressIndicator progress;

    public final RecyclerView list;

    public final LottieAnimationView loadingAnimation;

    public final AppCompatTextView label;

    public final LottieAnimationView successAnimation;

    public final ShimmerLayoutBinding header;

    /**
     * The three LottieAnimationView arguments are, in order, empty, success and loading. Swapping
     * them at the call site changes which animation each field controls.
     */
    public ProgressScreenBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, AppCompatImageView appCompatImageView, CircularProgressIndicator circularProgressIndicator, RecyclerView recyclerView, View view, ShimmerLayoutBinding shimmerLayoutBinding, AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.emptyAnimation = lottieAnimationView;
        this.successAnimation = lottieAnimationView2;
        this.loadingAnimation = lottieAnimationView3;
        this.image = appCompatImageView;
        this.progress = circularProgressIndicator;
        this.list = recyclerView;
        this.emptyView = view;
        this.header = shimmerLayoutBinding;
        this.label = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public LottieAnimationView getAnimSelect() {
        return emptyAnimation;
    }

    public LottieAnimationView getAnimDelete() {
        return loadingAnimation;
    }

    public LottieAnimationView getAnimNoData() {
        return successAnimation;
    }

    public AppCompatImageView getIvBack() {
        return image;
    }

    public AppCompatTextView getTvNoData() {
        return label;
    }

    public RecyclerView getRvCreation() {
        return list;
    }

    /**
     * CreationActivity's inflater: activity_creation goes through CreationBindingInflater, which builds the
     * ActivityCreationBinding subclass.
     */
    public static ProgressScreenBinding inflate(LayoutInflater inflater) {
        return CreationBindingInflater.INSTANCE.invoke(inflater);
    }
}
