package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;

/**
 * Covers several list-item layouts. label, separator and icon hold different view types depending
 * on which constructor ran.
 */
public final class ListItemBinding implements ViewBinding {
    // Selects which root layout type getRoot() returns.
    public final int variant;

    public final ViewGroup content;

    public final TextView label;

    public final View separator;

    public final AppCompatImageView icon;

    public ListItemBinding(ConstraintLayout constraintLayout, NextButton nextButton, AppCompatCheckBox appCompatCheckBox, AppCompatImageView appCompatImageView, RecyclerView recyclerView) {
        this.variant = 0;
        this.content = constraintLayout;
        // In variant 0, separator holds the button and label holds the check box, which is a
        // TextView subclass.
        this.separator = nextButton;
        this.label = appCompatCheckBox;
        this.icon = appCompatImageView;
    }

    public ListItemBinding(ViewGroup viewGroup, View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, int variant) {
        this.variant = variant;
        this.content = viewGroup;
        this.separator = view;
        this.icon = appCompatImageView;
        this.label = appCompatTextView;
    }

    public ListItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.variant = 2;
        this.content = constraintLayout;
        this.icon = appCompatImageView;
        // In variant 2, separator holds the first text view and label holds the second.
        this.separator = appCompatTextView;
        this.label = appCompatTextView2;
    }

    @Override
    public View getRoot() {
        // The cast must match the layout used: 0 and 2 are ConstraintLayout, 1 is
        // MaterialCardView, anything else is RelativeLayout. A mismatch throws ClassCastException.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.content;
            case 1:
                return (MaterialCardView) this.content;
            case 2:
                return (ConstraintLayout) this.content;
            default:
                return (RelativeLayout) this.content;
        }
    }

    // The names other classes use for the same views.

    public AppCompatImageView getIvClose() {
        return icon;
    }
}
