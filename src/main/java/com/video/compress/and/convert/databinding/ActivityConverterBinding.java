/*
 * Inflates the converter screen's layout and binds its views into a MainScreenBinding subclass.
 * inflate builds the tree from R.layout.activity_converter and hands its root to bind. bind finds
 * each required child by id, wraps the toolbar subtree in its own ThumbnailBinding and passes
 * everything to the constructor, which forwards it to the superclass. A missing view fails the
 * whole bind with a NullPointerException naming the resource, so a layout that drops or renames
 * one of these ids breaks the screen when it is inflated rather than later.
 */
package com.video.compress.and.convert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.R;
import com.video.compress.and.convert.common.ui.NextButton;

import app.databinding.MainScreenBinding;
import app.databinding.ThumbnailBinding;

/**
 * Binding of activity_converter (ConverterActivity): the output format list, the media pager with its page
 * indicator and the toolbar. The fields and the names the screen uses live in MainScreenBinding.
 */
public final class ActivityConverterBinding extends MainScreenBinding {

    public ActivityConverterBinding(ConstraintLayout root, NextButton nextButton, MaterialCardView card, RelativeLayout contentLayout, RecyclerView list, View divider, ThumbnailBinding thumbnail, AppCompatTextView titleText, ViewPager2 pager) {
        super(root, nextButton, card, contentLayout, list, divider, thumbnail, titleText, pager);
    }

    /**
     * Builds a detached tree with no parent, so the caller must put the root on screen itself, for
     * example through setContentView.
     */
    public static ActivityConverterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConverterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always runs with attachToRoot false and the root is added afterwards, so the
        // binding's root is the inflated layout and not the parent. With attachToParent true,
        // parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.activity_converter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static ActivityConverterBinding bind(View rootView) {
        int id;
        // Only a complete pass returns from inside this labelled block. Falling out of it always
        // means a lookup returned null.
        missingId: {
            id = R.id.btn_next;
            NextButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.cv_options;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.indicator;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rv_format;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.separator;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }
            // This is the only nested layout. The found view is rebound as its own
            // ThumbnailBinding, which runs only after the null check above.
            ThumbnailBinding thumbnail = ThumbnailBinding.bind(thumbnailView);

            id = R.id.tv_format;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_pager_media;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The cast assumes activity_converter's root element is a ConstraintLayout. Any other
            // root type throws ClassCastException here, even after every lookup has succeeded.
            return new ActivityConverterBinding((ConstraintLayout) rootView, nextButton, card, contentLayout, list, divider, thumbnail, titleText, pager);
        }
        // getResourceName gives the full package:type/entry form of the id, so a missing pager is
        // reported with a name ending in id/view_pager_media.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
