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
 * My Creation screen with three separate animations and a shimmer header held as a nested binding.
 */
public class ProgressScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LottieAnimationView animSelect;

    public final View divider;

    public final AppCompatImageView image;

    public final CircularProgressIndicator progress;

    public final RecyclerView list;

    public final LottieAnimationView animDelete;

    public final AppCompatTextView label;

    public final LottieAnimationView animNoData;

    public final ShimmerLayoutBinding header;

    /**
     * The three LottieAnimationView arguments are, in order, select-all, no-data and delete.
     * Swapping them at the call site changes which animation each field controls.
     */
    public ProgressScreenBinding(ConstraintLayout root, LottieAnimationView animSelect, LottieAnimationView animNoData, LottieAnimationView animDelete, AppCompatImageView image, CircularProgressIndicator progress, RecyclerView list, View divider, ShimmerLayoutBinding header, AppCompatTextView label) {
        this.root = root;
        this.animSelect = animSelect;
        this.animNoData = animNoData;
        this.animDelete = animDelete;
        this.image = image;
        this.progress = progress;
        this.list = list;
        this.divider = divider;
        this.header = header;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public LottieAnimationView getAnimSelect() {
        return animSelect;
    }

    public LottieAnimationView getAnimDelete() {
        return animDelete;
    }

    public LottieAnimationView getAnimNoData() {
        return animNoData;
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
