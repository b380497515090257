/*
 * Carries the compress screen's views into CompressBinding unchanged: the constructor takes the
 * root ConstraintLayout and each child view or nested binding, and forwards them in the same order
 * to the superclass constructor. No field, method or null check is added here, so every view is
 * read through what CompressBinding declares.
 */
package com.video.compress.and.convert.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding.CompressBinding;
import app.databinding.ThumbnailBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.video.compress.and.convert.common.ui.NextButton;

/**
 * Binding of activity_compress (CompressActivity), as CompressBindingInflater builds it; see CompressBinding.
 */
public final class ActivityCompressBinding extends CompressBinding {

    /**
     * The parameter order must match CompressBinding's constructor position by position. Many
     * parameters share a type: four check boxes, four constraint layouts, four card selectors and
     * several text views. A swapped pair therefore compiles and only shows up at run time, as the
     * wrong view being driven.
     */
    public ActivityCompressBinding(ConstraintLayout root, NextButton btnNext, AppCompatCheckBox cbSmall, AppCompatCheckBox cbMedium, AppCompatCheckBox cbLarge, AppCompatCheckBox cbCustom, ConstraintLayout clSmall, ConstraintLayout clMedium, ConstraintLayout clLarge, ConstraintLayout clCustom, MaterialCardView firstSelector, MaterialCardView secondSelector, MaterialCardView thirdSelector, MaterialCardView extraSelector, RelativeLayout indicatorContainer, AppCompatImageView ivSpeed, AppCompatImageView ivEncoder, AppCompatImageView ivFormat, LinearLayout llSpeed, LinearLayout llEncoder, LinearLayout llFormat, ScrollView scrollView, View hintClose, Slider sliderCustom, ThumbnailBinding toolbar, AppCompatTextView tvSpeed, AppCompatTextView tvEncoder, AppCompatTextView tvFormat, AppCompatTextView tvCustomPercent, AppCompatTextView smallSizeText, AppCompatTextView mediumSizeText, AppCompatTextView originalSizeText, ViewPager2 mediaPager) {
        super(root, btnNext, cbSmall, cbMedium, cbLarge, cbCustom, clSmall, clMedium, clLarge, clCustom, firstSelector, secondSelector, thirdSelector, extraSelector, indicatorContainer, ivSpeed, ivEncoder, ivFormat, llSpeed, llEncoder, llFormat, scrollView, hintClose, sliderCustom, toolbar, tvSpeed, tvEncoder, tvFormat, tvCustomPercent, smallSizeText, mediumSizeText, originalSizeText, mediaPager);
    }
}
