/*
 * Holds the views of a main screen under a ConstraintLayout root: a next button, a card panel, a
 * RelativeLayout container, a list, a divider, a title, a ViewPager2 and a nested
 * ThumbnailBinding. The constructor stores the references as given, and getRoot returns root. The
 * getters that follow return the same objects under other names; for example, getOptionsPanel
 * gives card and getRvFormat gives list. They are aliases rather than copies.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;

public class MainScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final NextButton nextButton;

    public final MaterialCardView card;

    public final RelativeLayout contentLayout;

    public final RecyclerView list;

    public final View divider;

    /**
     * A nested binding rather than a view; getToolbar returns this same object.
     */
    public final ThumbnailBinding thumbnail;

    public final AppCompatTextView titleText;

    public final ViewPager2 pager;

    public MainScreenBinding(ConstraintLayout root, NextButton nextButton, MaterialCardView card, RelativeLayout contentLayout, RecyclerView list, View divider, ThumbnailBinding thumbnail, AppCompatTextView titleText, ViewPager2 pager) {
        this.root = root;
        this.nextButton = nextButton;
        this.card = card;
        this.contentLayout = contentLayout;
        this.list = list;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public NextButton getBtnNext() {
        return nextButton;
    }

    /**
     * Returns the nested binding, not a view; use its getRoot() for the toolbar container, or
     * getIvBack() and getTvTitle() for its parts.
     */
    public ThumbnailBinding getToolbar() {
        return thumbnail;
    }

    public MaterialCardView getOptionsPanel() {
        return card;
    }

    public RelativeLayout getIndicatorContainer() {
        return contentLayout;
    }

    public RecyclerView getRvFormat() {
        return list;
    }

    public ViewPager2 getMediaPager() {
        return pager;
    }
}
