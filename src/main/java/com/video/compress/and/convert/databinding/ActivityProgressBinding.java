/*
 * Holds the progress screen's views as public final fields, set once in the constructor. It
 * exposes the ConstraintLayout root as the ViewBinding root. Unlike the neighbouring bindings, it
 * extends no shared base class and has no inflate or bind of its own. The constructor takes the
 * views ready-made and stores them without checking any for null.
 */
package com.video.compress.and.convert.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.video.compress.and.convert.common.ui.GradientProgress;

import app.databinding.ShimmerLayoutBinding;

/**
 * Binding of activity_progress under the layout's own view names, as ProgressBindingInflater builds it.
 * ProgressActivity itself binds the same layout through app.databinding.ProgressBinding.
 */
public final class ActivityProgressBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LottieAnimationView animationView;

    /**
     * This is a nested binding rather than a view, so the ad placeholder's inner views are reached
     * through its fields.
     */
    public final ShimmerLayoutBinding customAdView;

    public final FrameLayout closeBtn;

    public final AppCompatImageView coverImg;

    public final AppCompatImageView img;

    public final GradientProgress progress;

    public final ScrollView rootScroll;

    public final View s2;

    public final AppCompatTextView subTxt;

    public final AppCompatTextView subTxt2;

    public final AppCompatTextView subTxt3;

    public final AppCompatTextView subTxtTime;

    public final AppCompatTextView titleBgTxt;

    public final AppCompatTextView titleBgTxt2;

    public final AppCompatTextView titleTxt;

    public final AppCompatTextView titleTxt2;

    /**
     * Each argument goes to the field of the same name and nothing else happens. Many
     * AppCompatTextView parameters follow one another, from subTxt to titleTxt2, so a caller that
     * swaps two writes text to the wrong view without any error.
     */
    public ActivityProgressBinding(ConstraintLayout root, LottieAnimationView animationView, ShimmerLayoutBinding customAdView, FrameLayout closeBtn, AppCompatImageView coverImg, AppCompatImageView img, GradientProgress progress, ScrollView rootScroll, View s2, AppCompatTextView subTxt, AppCompatTextView subTxt2, AppCompatTextView subTxt3, AppCompatTextView subTxtTime, AppCompatTextView titleBgTxt, AppCompatTextView titleBgTxt2, AppCompatTextView titleTxt, AppCompatTextView titleTxt2) {
        this.root = root;
        this.animationView = animationView;
        this.customAdView = customAdView;
        this.closeBtn = closeBtn;
        this.coverImg = coverImg;
        this.img = img;
        this.progress = progress;
        this.rootScroll = rootScroll;
        this.s2 = s2;
        this.subTxt = subTxt;
        this.subTxt2 = subTxt2;
        this.subTxt3 = subTxt3;
        this.subTxtTime = subTxtTime;
        this.titleBgTxt = titleBgTxt;
        this.titleBgTxt2 = titleBgTxt2;
        this.titleTxt = titleTxt;
        this.titleTxt2 = titleTxt2;
    }

    /**
     * The return type is narrowed to ConstraintLayout rather than View, so callers can use
     * ConstraintLayout methods on the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
